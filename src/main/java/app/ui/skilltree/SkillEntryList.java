/*
 * Snapping list of SkillEntry rows that turns a press and a release on the same row into opening a
 * JobWindow for that row's skill data. A press remembers the row and marks it pressed, and a drag
 * or a release clears that mark. paint draws a scroll indicator whenever the list has rows.
 */
package app.ui.skilltree;

import app.activity.reward.JobWindow;
import audio.SoundEffects;
import app.game.ProgressBar;
import app.ui.layout.VerticalSnapList;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

class SkillEntryList extends VerticalSnapList
{
    private SkillEntry selectedEntry;
    private ProgressBar selector;
    final SkillDialog owner;
    public SkillEntryList(final SkillDialog owner, final int width, final int height) {
        super(width, height);
        this.selector = new ProgressBar(this.getY());
        this.owner = owner;
    }

    @Override
    public void handlePress(final int x, final int y) {
        super.handlePress(x, y);
        if (this.isTouched()) {
            // The row remembered here stays remembered after release; only its pressed flag is
            // cleared.
            final SkillEntry entry = (SkillEntry)this.findChildAt(x, y);
            if (entry != null) {
                entry.setPressed(true);
                this.selectedEntry = entry;
            }
        }
    }

    @Override
    public void paint(final Graphics graphics) {
        super.paint(graphics);
        if (!this.isEmpty()) {
            // The indicator sits 4 pixels right of the list's left edge.
            this.selector.setPosition(this.getLeft() + 4, this.getDrawY(), 6);
            this.selector.updateBar(this.getTop(), this.getFirstChild().getTop(), this.getContentHeight(), this.getY(), this.getScrollOffset());
            this.selector.paint(graphics);
        }
    }

    @Override
    public void handleRelease(final int x, final int y) {
        super.handleRelease(x, y);
        if (!this.isDragged(y) && this.selectedEntry != null) {
            // Opening needs no drag, the row still pressed, and the release inside that same row,
            // so sliding off the row before lifting cancels it.
            if (this.selectedEntry.isPressed() && this.selectedEntry.containsTouch(x, y)) {
                SoundEffects.playSound((byte)4, 1);
                if (this.selectedEntry.getSkillData() != null) {
                    GameMain.switchScene(new JobWindow(this.selectedEntry.getSkillData()));
                }
            }
            this.selectedEntry.setPressed(false);
        }
    }

    @Override
    public void handleDrag( final int x,  final int y) {
        super.handleDrag(x, y);
        if (this.isDragged(y) && this.selectedEntry != null) {
            this.selectedEntry.setPressed(false);
        }
        if (this.isTouched()) {
            this.selector.startTimer();
        }
    }
}
