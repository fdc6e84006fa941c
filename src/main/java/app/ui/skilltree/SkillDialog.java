/*
 * A fixed-size dialog listing SkillEntry rows under a title frame with three column headings, plus
 * a tiled background and a scroll bar. Entries are appended through addEntry. Presses inside the
 * list, and every release and drag, are forwarded to the SkillEntryList, which handles taps. paint
 * draws the background, title and headings on every frame, and draws the list and scroll bar only
 * when the list has entries.
 */
package app.ui.skilltree;

import app.game.ProgressBar;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SkillDialog extends BaseView
{
    private Image background;
    private ImageWidget titleFrame;
    private ImageWidget specialSkillLabel;
    private ImageWidget levelLabel;
    private ImageWidget expendLabel;
    private SkillEntryList skillList;
    private ProgressBar scrollBar;
    public SkillDialog() {
        this.setBounds(this.anchorX, this.anchorY, 344, 312, this.align);
        this.background = this.loadBitmap("j_frame3.png", 5);
        this.titleFrame = new ImageWidget(this.loadBitmap("title_frame1.png", 5));
        this.specialSkillLabel = new ImageWidget(this.loadBitmap("j_word_specialskill.png", 7));
        this.levelLabel = new ImageWidget(this.loadBitmap("j_word_level.png", 7));
        this.expendLabel = new ImageWidget(this.loadBitmap("j_word_expend.png", 7));
        // The list gets the dialog's full width and the height left below the title frame.
        this.skillList = new SkillEntryList(this, this.getSpan(), this.getY() - this.titleFrame.getY());
        this.scrollBar = new ProgressBar(this.skillList.getY() - 48);
    }

    @Override
    public void handlePress(final int x, final int y) {
        // Only presses inside the list reach it, while releases and drags are always forwarded, so
        // a touch that moves out of the list still ends there.
        if (this.skillList.containsTouch(x, y)) {
            this.skillList.handlePress(x, y);
        }
    }

    public void addEntry(final effect.SkillEntry skillDetail) {
        this.skillList.appendChild(new SkillEntry(skillDetail));
    }

    @Override
    public void paint(final Graphics graphics) {
        for (int i = 0; i < 3; ++i) {
            // Three background tiles are drawn 2h apart, starting one image height h below the
            // title frame; with h of 50 and a 40-pixel title the tiles start at top+90, top+190
            // and top+290.
            graphics.drawImage(this.background, this.getDrawX(), this.getTop() + this.titleFrame.getY() + this.background.getHeight() + (this.background.getHeight() << 1) * i, 17);
        }
        this.titleFrame.setPosition(this.getDrawX(), this.getTop(), 17);
        this.titleFrame.paint(graphics);
        // Heading x offsets of 96, 192 and 280 match the columns SkillEntry uses for name, type
        // and cost.
        this.specialSkillLabel.setPosition(this.getX() + 96, this.titleFrame.getDrawY(), 3);
        this.specialSkillLabel.paint(graphics);
        this.levelLabel.setPosition(this.getX() + 192, this.titleFrame.getDrawY(), 3);
        this.levelLabel.paint(graphics);
        this.expendLabel.setPosition(this.getX() + 280, this.titleFrame.getDrawY(), 3);
        this.expendLabel.paint(graphics);
        if (!this.skillList.isEmpty()) {
            this.skillList.setPosition(this.getDrawX(), this.getTop() + this.titleFrame.getY(), 17);
            this.skillList.paint(graphics);
            this.scrollBar.setPosition(this.skillList.getLeft() - 16, this.skillList.getDrawY(), 10);
            // The scroll bar reads the list's geometry on every frame, the same way the list's own
            // selector does.
            this.scrollBar.updateBar(this.skillList.getTop(), this.skillList.getFirstChild().getTop(), this.skillList.getContentHeight(), this.skillList.getY(), this.skillList.getScrollOffset());
            this.scrollBar.paint(graphics);
        }
    }

    @Override
    public void handleRelease(final int x, final int y) {
        this.skillList.handleRelease(x, y);
    }

    @Override
    public void handleDrag( final int x,  final int y) {
        this.skillList.handleDrag(x, y);
        if (this.skillList.isTouched()) {
            this.scrollBar.startTimer();
        }
    }

    /**
     * Releases the list's entries and resets the scroll bar.
     */
    public void clear() {
        this.skillList.releaseResources();
        this.scrollBar.resetBar();
    }

    @Override
    public void onDestroy() {
        if (this.titleFrame != null) {
            this.titleFrame.releaseResources();
        }
        if (this.titleFrame != null) {
            this.specialSkillLabel.releaseResources();
        }
        if (this.levelLabel != null) {
            this.levelLabel.releaseResources();
        }
        if (this.expendLabel != null) {
            this.expendLabel.releaseResources();
        }
        if (this.skillList != null) {
            this.skillList.releaseResources();
        }
        if (this.scrollBar != null) {
            this.scrollBar.releaseResources();
        }
    }
}
