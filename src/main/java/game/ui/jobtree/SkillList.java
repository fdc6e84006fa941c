/*
 * Shows a scrollable column of skill and growth rows over alternating background stripes, with a
 * scroll bar. Rows are added through addSkill and addGrowthRow. itemCount marks where non-locked
 * rows are inserted, so locked rows (kind 3) always stay after every other row. clampScroll then
 * moves the first locked row into view, and reset empties the list and sets the insertion point
 * back to zero.
 */
package game.ui.jobtree;

import effect.SkillEntry;
import app.game.ProgressBar;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalSnapList;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SkillList extends BaseView {
    private final byte kindFour = (byte)4;
    private VerticalSnapList scrollList;
    private ProgressBar scrollBar;
    private final byte kindThree = (byte)3;
    /**
     * Stripe image. Its height is the row height used by the list, SkillCell and GrowthEntry.
     */
    Image strip;
    /**
     * Number of non-locked rows so far, which is also the index where the next such row is
     * inserted.
     */
    private int itemCount;
    private final byte kindTwo = (byte)2;
    private final byte kindOne = (byte)1;

    public SkillList(int width, int height) {
        this(0, 0, width, height, 20);
    }

    public SkillList(int x, int y, int width, int height, int anchor) {
        this.setBounds(x, y, width, height, anchor);
        this.strip = loadBitmap("strip3.png", 5);
        // The height is rounded down to whole strip spans. For example, a height of 248 with a
        // span of 40 gives 6 rows and a 240-high list.
        int rows = height / this.strip.getHeight();
        this.scrollList = new VerticalSnapList(width, rows * this.strip.getHeight());
        this.scrollBar = new ProgressBar(this.scrollList.getY());
    }

    /**
     * Pads single-digit levels to two digits. For example, 5 gives "Lv05" and 12 gives "Lv12".
     */
    final String formatLevel(int level) {
        return level < 10 ? "Lv0" + level : "Lv" + level;
    }

    @Override
    public void handlePress(int x, int y) {
        this.scrollList.handlePress(x, y);
        // Touching restarts the scroll bar's timer so the bar reacts to the touch.
        this.scrollBar.startTimer();
    }

    public void addSkill(SkillEntry skillInfo, int kind) {
        // Locked rows go to the end. Adding kinds 2, 3 and then 1 gives the order 2, 1, 3, because
        // the kind 1 row is inserted at index 1, ahead of the locked row.
        if (kind == 3) {
            this.scrollList.appendChild(new SkillCell(this, skillInfo, kind));
        } else if (kind == 4) {
            this.scrollList.addChildAt(new SkillCell(this, skillInfo, kind), this.itemCount);
            ++this.itemCount;
        } else {
            this.scrollList.addChildAt(new SkillCell(this, skillInfo, kind), this.itemCount);
            ++this.itemCount;
        }
    }

    public void addGrowthRow(String string) {
        // Growth rows share the insertion point with unlocked skills, so they also stay above any
        // locked rows.
        this.scrollList.addChildAt(new GrowthEntry(this, string), this.itemCount);
        ++this.itemCount;
    }

    @Override
    public void paint(Graphics graphics) {
        this.scrollList.setPosition(this.getX(), this.getTop(), 20);
        // Number of whole stripes that fit in the list height.
        int slots = this.scrollList.getY() / this.strip.getHeight();
        for (int i = 0; i < slots; ++i) {
            // Only even slots are drawn, which gives stripes on alternate rows.
            if (i % 2 != 0) continue;
            // Each stripe starts half the striped height above the list's draw y and steps down
            // one strip per slot. With 6 slots of 40, slots 0, 2 and 4 sit at -120, -40 and +40.
            graphics.drawImage(this.strip, this.scrollList.getDrawX(), this.scrollList.getDrawY() - (slots * this.strip.getHeight() >> 1) + this.strip.getHeight() * i, 17);
        }
        // The scroll bar and the row contents are drawn only when there is at least one row, since
        // updateBar reads the first child.
        if (!this.scrollList.isEmpty()) {
            this.scrollList.paint(graphics);
            this.scrollBar.setPosition(this.scrollList.getLeft() - 15, this.scrollList.getDrawY(), 6);
            this.scrollBar.updateBar(this.scrollList.getTop(), this.scrollList.getFirstChild().getTop(), this.scrollList.getContentHeight(), this.scrollList.getY(), this.scrollList.getScrollOffset());
            this.scrollBar.paint(graphics);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        this.scrollList.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.scrollList.handleDrag(x, y);
    }

    // Scrolls so that the first locked row (and the row after it) is in view.
    public void clampScroll() {
        int bottom = 0;
        if (!this.scrollList.isEmpty()) {
            for (int i = 0; i < this.scrollList.getChildren().size(); ++i) {
                SkillCell skillCell = (SkillCell)this.scrollList.getChild(i);
                if (skillCell.getKind() != 3) continue;
                // bottom becomes the bottom edge of the first locked row, plus one more row unless
                // it is the last. Index 2 at 40 gives 120, then 160. With no locked row, bottom
                // stays 0 and nothing scrolls.
                bottom = (i + 1) * skillCell.getY();
                if (i < this.scrollList.getChildCount() - 1) {
                    bottom += skillCell.getY();
                }
                break;
            }
            // If the target bottom is below the visible height, the first child's top moves up by
            // the difference. For example, a bottom of 160 with a view of 120 moves it up by 40.
            int overflow = bottom - this.scrollList.getViewHeight();
            if (overflow > 0) {
                this.scrollList.getFirstChild().setTop(this.scrollList.getFirstChild().getTop() - overflow);
            }
        }
    }

    public void reset() {
        this.scrollList.releaseResources();
        this.scrollBar.resetBar();
        // Resetting the insertion point means the next rows added after reset start at the top
        // again.
        this.itemCount = 0;
    }

    @Override
    public void onDestroy() {
        if (this.scrollList != null) {
            this.scrollList.releaseResources();
        }
    }
}
