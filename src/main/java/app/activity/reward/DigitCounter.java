/*
 * Animated total shown beside a background image on the level-up panel. setValue gives the target,
 * and start lets paint advance the shown value one step per frame. finishCount jumps straight to
 * the target. isDone tells the dialog when to offer its close button.
 */
package app.activity.reward;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class DigitCounter extends BaseView {
    final LevelUpDialog owner;
    private int target;
    private int shown;
    private byte digitIndex;
    private char[] digits;
    private boolean started;
    private boolean done;
    private Image background;
    private PercentDigitText label;

    public DigitCounter(LevelUpDialog owner) {
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, 240, 28, this.align);
        this.background = loadBitmap("word_combatup.png", 7);
        this.label = new PercentDigitText("0");
    }

    // counts the shown value up one step per frame, from the lowest digit to the highest
    private void advanceDigit() {
        if (!this.done) {
            // Example for 305: the ones digit steps from 0 to 5 over five frames. The tens digit
            // already matches, since 305 mod 100 is 5. Three steps of 100 then reach 305. setValue
            // must run before the first started paint, because digits is read here. A negative
            // target leaves 0 shown, since every remainder is negative.
            if (this.shown < this.target % Math.pow(10.0D, (double) (this.digitIndex + 1))) {
                this.shown = (int) (this.shown + Math.pow(10.0D, (double) this.digitIndex));
            } else if (this.digitIndex < this.digits.length - 1) {
                ++this.digitIndex;
            } else {
                this.done = true;
            }
        }
    }

    public void setValue(int value) {
        this.target = value;
        this.digits = String.valueOf(this.target).toCharArray();
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.background, this.getX(), this.getDrawY(), 6);
        if (this.started) {
            this.advanceDigit();
            this.label.setText(String.valueOf(this.shown));
        }

        this.label.setPosition(this.getLeft(), this.getDrawY(), 10);
        this.label.paint(g);
    }

    /**
     * Also sets started, so the final value is drawn even if start was never called.
     */
    public void finishCount() {
        this.started = true;
        this.done = true;
        this.shown = this.target;
    }

    public void start() {
        this.started = true;
    }

    public boolean isDone() {
        return this.done;
    }
}
