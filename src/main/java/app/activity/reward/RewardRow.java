/*
 * One line of the reward summary: a divider, an icon and a number that counts from 0 up to the
 * row's amount as frames are painted. A row built for a win shows the value with a plus sign in a
 * SymbolDigitText; otherwise it uses a SignedDigitText with a minus sign. finish skips straight to
 * the total, and done reports when either path has ended.
 */
package app.activity.reward;

import app.ui.digits.SignedDigitText;
import app.ui.digits.SymbolDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class RewardRow extends BaseView {
    private boolean gain;
    private ImageWidget icon;
    private SymbolDigitText gainText;
    private SignedDigitText lossText;
    private ImageWidget divider;
    private int displayed;
    private boolean done;
    final RewardList owner;
    private int target;
    private int digitIndex;
    private char[] digits;
    
    public RewardRow(RewardList owner, Image icon, int amount, boolean won) {
        super();
        this.owner = owner;
        this.gain = won;
        this.target = amount;
        this.digits = String.valueOf(amount).toCharArray();
        this.icon = new ImageWidget(icon);
        // Only the text widget for the chosen sign is created; the other stays null, which is why
        // onDestroy checks both.
        if (won) {
            if (this.displayed == 0) {
                this.gainText = new SymbolDigitText(String.valueOf(this.displayed));
            } else {
                this.gainText = new SymbolDigitText("+ " + this.displayed);
            }
        } else if (this.displayed == 0) {
            this.lossText = new SignedDigitText(String.valueOf(this.displayed));
        } else {
            this.lossText = new SignedDigitText("- " + this.displayed);
        }
        this.divider = new ImageWidget(this.loadBitmap("line9.png", 5));
        this.setBounds(this.anchorX, this.anchorY, this.divider.getSpan(), this.divider.getY(), this.align);
    }
    
    // counts the shown value up one decimal digit at a time
    private void tickCount() {
        if (!this.done) {
            // Each call adds 10^digitIndex until the shown value reaches target mod
            // 10^(digitIndex+1), then moves up one digit. For 352 that is 0 to 1 to 2 in the ones,
            // 12 up to 52 in the tens, then 152 up to 352 in the hundreds, and done once the last
            // digit is passed. A target of 0 is done on the first call.
            if (this.displayed < target % Math.pow(10.0, this.digitIndex + 1)) {
                this.displayed = (int)(this.displayed + Math.pow(10.0, this.digitIndex));
                if (this.gain) {
                    this.gainText.setText("+" + String.valueOf(this.displayed));
                } else {
                    this.lossText.setText("-" + String.valueOf(this.displayed));
                }
            } else if (this.digitIndex < this.digits.length - 1) {
                this.digitIndex++;
            } else {
                this.done = true;
            }
        }
    }
    
    public void paint(Graphics g) {
        this.divider.setPosition(this.getDrawX(), this.getBottom(), 0x21);
        this.divider.paint(g);
        this.icon.setPosition(this.divider.getX()+50, this.divider.getBottom()-7, 36);
        this.icon.paint(g);
        if (this.gain) {
            this.gainText.setPosition(this.divider.getX()+255, this.divider.getBottom()-7, 40);
            this.gainText.paint(g);
        } else {
            this.lossText.setPosition(this.divider.getX()+255, this.divider.getBottom()-7, 40);
            this.lossText.paint(g);
        }
        // tickCount runs after drawing, so each frame advances the count by at most one step.
        this.tickCount();
    }
    
    public void finish() {
        this.displayed = target;
        if (this.gain) {
            this.gainText.setText("+" + String.valueOf(this.displayed));
        } else {
            this.lossText.setText("-" + String.valueOf(this.displayed));
        }
        this.done = true;
    }
    
    public boolean isDone() {
        return this.done;
    }
    
    protected void onDestroy() {
        if (this.gainText != null) {
            this.gainText.releaseResources();
        }
        if (this.lossText != null) {
            this.lossText.releaseResources();
        }
    }
}
