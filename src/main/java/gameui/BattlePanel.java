/*
 * Draws the in-match status bar and switches it between a full view and a compact RootPanel view.
 * In the full view a FrameBar sits behind an animated green icon, the combo count, and the money
 * and prestige readouts, plus a point readout in stage 1, each readout with an optional rising
 * "+N" label. GameView pushes totals and rates in through the setters and then calls refreshHeight
 * so the frame fits. A press is tracked until release: the left part of the bar opens the team
 * screen, the right part folds the bar into the compact view, and a tap on the compact view
 * unfolds it.
 */
package gameui;

import app.game2.GameMain;
import app.ui.layout.ImageWidget;
import audio.SoundEffects;
import app.ui.cell.Cell;
import game.teamduel.TeamMainScreen;
import platform.ui.graphics.Graphics;

public class BattlePanel extends Cell
{
    /**
     * Package-visible because PrestigePanel reads it for its divider and padding; 0 shows money
     * and prestige only, 1 adds the point readout.
     */
    byte stage;
    /**
     * Offset in pixels a bonus label must pass before it starts fading.
     */
    private byte threshold;
    /**
     * Pixels a bonus label rises per painted frame.
     */
    private byte step;
    private GreenIconAnimator greenIcon;
    private FadingBonusPanel bonusAtPoint;
    private FadingBonusPanel bonusAtMoney;
    private FadingBonusPanel bonusAtPrestige;
    /**
     * True while the full bar is shown; false while RootPanel stands in for it in painting, hit
     * testing and span.
     */
    private boolean mainView;
    /**
     * Records which side of the word image the press began on, so a release acts only on that
     * side.
     */
    private boolean pressedLeft;
    private boolean pressedRight;
    private ComboPanel comboPanel;
    private ImageWidget wordImage;
    private PointPanel pointPanel;
    private MoneyPanel moneyPanel;
    private PrestigePanel prestigePanel;
    private FrameBar frame;
    private RootPanel rootPanel;
    private GameView gameView;

    public BattlePanel(final GameView gameView) {
        super();
        this.threshold = 10;
        this.step = 1;
        this.mainView = true;
        this.gameView = gameView;
        this.greenIcon = new GreenIconAnimator();
        this.comboPanel = new ComboPanel(this);
        this.wordImage = new ImageWidget(this.loadBitmap("wordlei.png", 9));
        this.pointPanel = new PointPanel(this);
        this.moneyPanel = new MoneyPanel(this);
        this.prestigePanel = new PrestigePanel(this);
        // The frame is built five pixels narrower than the summed span, and its height becomes
        // this cell's height; stage is still 0 here, so the point readout is left out of the first
        // span.
        this.setBounds(this.anchorX, this.anchorY, this.computeHeight(), (this.frame = new FrameBar(this.computeHeight() - 5)).getY(), this.align);
        this.rootPanel = new RootPanel();
    }

    /**
     * Sums the child spans plus 15, skipping the point readout in stage 0; for example icon 40,
     * combo 60, money 50 and prestige 45 give 210, and the frame is then sized to 205.
     */
    private int computeHeight() {
        return (this.stage == 0) ? (this.greenIcon.getSpan() + this.comboPanel.getSpan() + this.moneyPanel.getSpan() + this.prestigePanel.getSpan() + 15) : (this.greenIcon.getSpan() + this.comboPanel.getSpan() + this.pointPanel.getSpan() + this.moneyPanel.getSpan() + this.prestigePanel.getSpan() + 15);
    }

    @Override
    public void handlePress(final int x, final int y) {
        if (this.mainView) {
            if (this.containsTouch(x, y)) {
                // The split point is the word image's x as last set by drawMainView.
                if (x < this.wordImage.getX()) {
                    this.pressedLeft = true;
                }
                else {
                    this.pressedRight = true;
                }
                // Marks the cell pressed so drawMainView nudges the frame one pixel down and
                // right.
                this.setPressed(true);
            }
        }
        else if (this.rootPanel.containsTouch(x, y)) {
            this.rootPanel.setPressed(true);
        }
    }

    @Override
    public void handleRelease(final int n, final int n2) {
        if (this.mainView) {
            // Acting only when the release lands inside the bar lets the user cancel by dragging
            // away.
            if (this.pressedLeft && this.containsTouch(n, n2)) {
                // Variant 1 opens the team screen with 2; every other variant, including the
                // initial 3, opens it with 1.
                if (this.gameView.variant == 1) {
                    GameMain.switchScene(new TeamMainScreen(2));
                }
                else {
                    GameMain.switchScene(new TeamMainScreen(1));
                }
            }
            else if (this.pressedRight && this.containsTouch(n, n2)) {
                this.mainView = !this.mainView;
                SoundEffects.playSound((byte)4, 1);
            }
        }
        else if (this.rootPanel.isPressed() && this.rootPanel.containsTouch(n, n2)) {
            this.mainView = !this.mainView;
            SoundEffects.playSound((byte)4, 1);
        }
        // Cleared on every release, inside or not, so no press state carries into the next touch.
        this.setPressed(false);
        this.rootPanel.setPressed(false);
        this.pressedLeft = false;
        this.pressedRight = false;
    }

    @Override
    public void paint(final Graphics graphics) {
        if (this.mainView) {
            this.drawMainView(graphics);
        }
        else {
            this.drawRoot(graphics);
            // While the compact view shows, pending bonus labels are released and dropped, so they
            // do not resume mid-animation when the full view returns.
            if (this.bonusAtPoint != null) {
                this.bonusAtPoint.releaseResources();
                this.bonusAtPoint = null;
            }
            if (this.bonusAtMoney != null) {
                this.bonusAtMoney.releaseResources();
                this.bonusAtMoney = null;
            }
            if (this.bonusAtPrestige != null) {
                this.bonusAtPrestige.releaseResources();
                this.bonusAtPrestige = null;
            }
        }
    }

    public void drawRoot(final Graphics graphics) {
        this.rootPanel.setPosition(this.getX(), this.getTop(), 20);
        this.rootPanel.paint(graphics);
    }

    public void drawMainView(final Graphics graphics) {
        if (this.isPressed()) {
            this.frame.setPosition(this.getX() + 24, this.getDrawY() + 1, 6);
        }
        else {
            this.frame.setPosition(this.getX() + 23, this.getDrawY(), 6);
        }
        this.greenIcon.setPosition(this.getX(), this.frame.getDrawY() - 8, 6);
        this.greenIcon.paint(graphics);
        // Each readout is placed at the previous one's getLeft(), chaining combo, money, prestige
        // and, in stage 1, point along the frame.
        this.comboPanel.setPosition(this.getX() + this.greenIcon.getSpan() + 13, this.frame.getDrawY(), 6);
        if (this.stage == 0) {
            this.moneyPanel.setPosition(this.comboPanel.getLeft(), this.frame.getDrawY() + 2, 6);
            this.prestigePanel.setPosition(this.moneyPanel.getLeft(), this.frame.getDrawY() + 2, 6);
        }
        else if (this.stage == 1) {
            this.moneyPanel.setPosition(this.comboPanel.getLeft(), this.frame.getDrawY() + 2, 6);
            this.prestigePanel.setPosition(this.moneyPanel.getLeft(), this.frame.getDrawY() + 2, 6);
            this.pointPanel.setPosition(this.prestigePanel.getLeft(), this.frame.getDrawY() + 2, 6);
        }
        // This x is also the split point that handlePress uses to tell left from right.
        this.wordImage.setPosition(this.moneyPanel.getX() + 13, this.frame.getTop() + 2, 3);
        this.frame.paint(graphics);
        this.greenIcon.paint(graphics);
        this.comboPanel.paint(graphics);
        if (this.stage == 0) {
            this.moneyPanel.paint(graphics);
            this.prestigePanel.paint(graphics);
        }
        else {
            this.pointPanel.paint(graphics);
            this.moneyPanel.paint(graphics);
            this.prestigePanel.paint(graphics);
        }
        this.wordImage.paint(graphics);
        // In stage 0 a point bonus is neither drawn nor advanced, so it stays stored and blocks
        // new point bonuses until the compact view clears it.
        if (this.stage == 1 && this.bonusAtPoint != null) {
            // The label goes five pixels left of the readout value's getLeft(), at the readout's
            // top.
            this.bonusAtPoint.setPosition(this.pointPanel.getValueWidth() - 5, this.pointPanel.getTop(), 6);
            this.bonusAtPoint.paint(graphics);
            // With threshold 10 and step 1 a new label is painted at offsets 0 to 11, fading
            // starts after the paint at 11, and the paints at offsets 12 to 20 take alpha 225, 195
            // and so on down to 0, after which the label is released: 21 paints in all.
            if (this.bonusAtPoint.getOffsetY() > this.threshold) {
                this.bonusAtPoint.setFading(true);
            }
            this.bonusAtPoint.setOffsetY(this.bonusAtPoint.getOffsetY() + this.step);
            if (this.bonusAtPoint.isFinished()) {
                this.bonusAtPoint.releaseResources();
                this.bonusAtPoint = null;
            }
        }
        if (this.bonusAtMoney != null) {
            this.bonusAtMoney.setPosition(this.moneyPanel.getValueWidth() - 5, this.moneyPanel.getTop(), 6);
            this.bonusAtMoney.paint(graphics);
            if (this.bonusAtMoney.getOffsetY() > this.threshold) {
                this.bonusAtMoney.setFading(true);
            }
            this.bonusAtMoney.setOffsetY(this.bonusAtMoney.getOffsetY() + this.step);
            if (this.bonusAtMoney.isFinished()) {
                this.bonusAtMoney.releaseResources();
                this.bonusAtMoney = null;
            }
        }
        if (this.bonusAtPrestige != null) {
            this.bonusAtPrestige.setPosition(this.prestigePanel.getValueWidth() - 5, this.prestigePanel.getTop(), 6);
            this.bonusAtPrestige.paint(graphics);
            if (this.bonusAtPrestige.getOffsetY() > this.threshold) {
                this.bonusAtPrestige.setFading(true);
            }
            this.bonusAtPrestige.setOffsetY(this.bonusAtPrestige.getOffsetY() + this.step);
            if (this.bonusAtPrestige.isFinished()) {
                this.bonusAtPrestige.releaseResources();
                this.bonusAtPrestige = null;
            }
        }
    }

    @Override
    public boolean containsTouch(final int n, final int n2) {
        // Hit testing and span follow whichever view is showing, so GameView's layout and touch
        // routing see the compact size while it is up.
        return this.mainView ? super.containsTouch(n, n2) : this.rootPanel.containsTouch(n, n2);
    }

    @Override
    public int getSpan() {
        return this.mainView ? super.getSpan() : this.rootPanel.getSpan();
    }

    public void refreshHeight() {
        // getSpan() is the root panel's span in the compact view; the frame and bounds are rebuilt
        // only when the sum differs from it.
        if (this.computeHeight() != this.getSpan()) {
            this.frame.resize(this.computeHeight() - 5);
            this.setBounds(this.anchorX, this.anchorY, this.computeHeight(), this.frame.getY(), this.align);
        }
    }

    public void setStage(final int n) {
        // Does not resize; the state packet handler follows it with refreshHeight.
        this.stage = (byte)n;
    }

    public void addPointBonus(final int n) {
        // One label per readout at a time: a new bonus is dropped while one is still animating or
        // while the compact view shows.
        if (this.mainView && this.bonusAtPoint == null) {
            this.bonusAtPoint = new FadingBonusPanel(n);
        }
    }

    public void addMoneyBonus(final int n) {
        if (this.mainView && this.bonusAtMoney == null) {
            this.bonusAtMoney = new FadingBonusPanel(n);
        }
    }

    public void addPrestigeBonus(final int n) {
        if (this.mainView && this.bonusAtPrestige == null) {
            this.bonusAtPrestige = new FadingBonusPanel(n);
        }
    }

    public void setCounterValues(final int value) {
        // Keeps the combo count of the full view and the counter of the compact view in step.
        this.comboPanel.setComboValue(value);
        this.rootPanel.setCounter(value);
    }

    public void setPointValue(final int value) {
        this.pointPanel.setValue(value);
    }

    public void setMoneyValue(final int value) {
        this.moneyPanel.setMoneyValue(value);
    }

    public void setPrestigeValue(final int value) {
        this.prestigePanel.setPrestigeValue(value);
    }
}
