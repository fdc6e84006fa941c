/*
 * Holds two SwitchButtons: one is anchored at the switcher's left and top, the other at its x and
 * bottom. nextPage advances the page with wrap-around, loads the icons for the current and the
 * following page, snaps the buttons to their start positions and starts the animation. onTick then
 * moves them through two states, swapping their array slots between the states, until each lands
 * exactly on its target. TeamPanel drives the switcher by calling nextPage on a press and onTick
 * after each paint.
 */
package app.team;

import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

/**
 * Paging widget of TeamPanel: two page icons that animate into each other's
 * place and swap when the page changes.
 */
public class PageSwitcher extends BaseView {
    private int pageCount;
    private int page;
    /**
     * 0 while the buttons move to their first targets, 1 after their slots have been swapped; it
     * goes back to 0 when the animation ends.
     */
    private byte state;
    final TeamPanel owner;

    private boolean animating;
    private SwitchButton[] buttons;

    /**
     * The size is fixed at 52 by 52, and at first the first button shows skip_2 and the second
     * shows skip_1.
     */
    public PageSwitcher(TeamPanel owner, int x, int y, int anchor) {
        this.owner = owner;
        this.setBounds(x, y, 52, 52, anchor);
        this.buttons = new SwitchButton[2];
        this.buttons[0] = new SwitchButton(this, this.getLeft(),
                this.getTop(), 24);
        this.buttons[0].setIcon(this.loadBitmap("skip_2.png", 6));
        this.buttons[1] = new SwitchButton(this, this.getX(),
                this.getBottom(), 36);
        this.buttons[1].setIcon(this.loadBitmap("skip_1.png", 6));
    }

    @Override
    public void paint(Graphics g) {
        for (int index = 0; index < this.buttons.length; ++index) {
            this.buttons[index].paint(g);
        }
    }

    @Override
    public void onTick() {
        if (this.animating) {
            SwitchButton tmp;
            switch (this.state) {
                case 0:
                    // This state is left only on exact equality, so the easing steps must land
                    // precisely on the target values.
                    if (this.buttons[0].getDrawX() == this.getLeft()
                            && this.buttons[0].getDrawY() == this.getTop()
                            && this.buttons[1].getDrawX() == this.getX()
                            && this.buttons[1].getDrawY() == this.getBottom()) {
                        this.state = 1;
                        // Swapping the array slots makes state 1 move what was the second button
                        // toward the first button's target, and the reverse.
                        tmp = this.buttons[0];
                        this.buttons[0] = this.buttons[1];
                        this.buttons[1] = tmp;
                    } else {
                        this.buttons[0].setCenterX(TextUtil
                                .easeTowards(this.getLeft(),
                                        this.buttons[0].getDrawX()));
                        this.buttons[0].setCenterY(TextUtil
                                .easeTowards(this.getTop(),
                                        this.buttons[0].getDrawY()));
                        this.buttons[1].setCenterX(TextUtil
                                .easeTowards(this.getX(),
                                        this.buttons[1].getDrawX()));
                        this.buttons[1].setCenterY(TextUtil
                                .easeTowards(this.getBottom(),
                                        this.buttons[1].getDrawY()));
                    }
                    break;
                case 1:
                    // State 1 checks edges rather than draw positions: left and top for the first
                    // button, x and bottom for the second.
                    if (this.buttons[0].getLeft() == this.getLeft()
                            && this.buttons[0].getTop() == this.getTop()
                            && this.buttons[1].getX() == this.getX()
                            && this.buttons[1].getBottom() == this.getBottom()) {
                        // Ends the animation; later ticks do nothing until nextPage starts another
                        // one.
                        this.animating = false;
                        this.state = 0;
                    } else {
                        this.buttons[0].setRight(TextUtil
                                .easeTowards(this.getLeft(),
                                        this.buttons[0].getLeft()));
                        this.buttons[0].setTop(TextUtil
                                .easeTowards(this.getTop(),
                                        this.buttons[0].getTop()));
                        this.buttons[1].setLeft(TextUtil
                                .easeTowards(this.getX(),
                                        this.buttons[1].getX()));
                        this.buttons[1].setBottom(TextUtil
                                .easeTowards(this.getBottom(),
                                        this.buttons[1].getBottom()));
                    }
            }

        }
    }

    public int getPage() {
        return this.page;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void nextPage() {
        // With one page or none, a press does nothing.
        if (this.pageCount > 1) {
            this.state = 0;
            // The first button's right edge is set to the switcher's left and the second button's
            // left edge to the switcher's x, so the animation starts from these offsets.
            this.buttons[0].setRight(this.getLeft());
            this.buttons[0].setTop(this.getTop());
            this.buttons[1].setLeft(this.getX());
            this.buttons[1].setBottom(this.getBottom());
            // The page wraps around: with 3 pages, page 2 goes back to 0.
            if (this.page < this.pageCount - 1) {
                ++this.page;
            } else {
                this.page = 0;
            }

            this.buttons[0].setIcon(
                    this.loadBitmap("skip_" + (this.page + 1) + ".png", 6));
            // The second icon shows the following page and wraps to 1: with 3 pages, page 0 shows
            // skip_1 and skip_2, and page 2 shows skip_3 and skip_1.
            this.buttons[1].setIcon(this.loadBitmap(
                    "skip_" + (this.page < this.pageCount - 1 ? this.page + 2 :
                            1) + ".png", 6));
            this.animating = true;
        }

    }

    /**
     * Only stores the count; page is left unchanged even if it now lies beyond the new count.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
