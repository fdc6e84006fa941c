/*
 * Lays out TransferTask rows 42 apart in a column 216 wide that grows 42 taller for each added
 * page. A press followed by a release on the same row calls that row's activate. On the first
 * paint every page is placed at the top row; each later paint eases every page toward its own row,
 * so the list unfolds downward.
 */
package app.quest;

import app.ui.layout.BaseView;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class PageMenu extends BaseView {
    public Vector pages;
    private TransferTask selected;
    final TransferPanel owner;
    private boolean initialized;
    private final byte rowSpacing;

    public PageMenu(final TransferPanel owner) {
        super();
        this.owner = owner;
        this.rowSpacing = 42;
        this.setBounds(this.anchorX, this.anchorY, 216, 0, this.align);
        this.pages = new Vector();
    }
    
    /**
     * Returns a page's target row y even while the page is still easing toward it; for example,
     * index 2 gives top + 84. A page not in the list gives 0.
     */
    public int positionOf(final BaseView target) {
        final int index = this.pages.indexOf(target);
        if (index == -1) {
            return 0;
        }
        return this.getTop() + this.rowSpacing * index;
    }
    
    @Override
    public void handlePress(final int pressX, final int pressY) {
        // Only the first page that contains the press is selected.
        for (int i = 0; i < this.pages.size(); ++i) {
            final TransferTask task = (TransferTask)this.pages.elementAt(i);
            if (task.containsTouch(pressX, pressY)) {
                task.setSelected(true);
                this.selected = task;
                break;
            }
        }
    }
    
    @Override
    public void handleRelease(final int releaseX, final int releaseY) {
        if (this.selected != null) {
            // A page activates only if the release lands on the page that was pressed. It is
            // deselected either way, but stays referenced until a later press lands on a page.
            if (this.selected.isSelected() && this.selected.containsTouch(releaseX, releaseY)) {
                this.selected.activate();
            }
            this.selected.setSelected(false);
        }
    }
    
    public void addPage(final TransferTask page) {
        this.pages.addElement(page);
        this.height += this.rowSpacing;
    }
    
    public TransferTask getLastPage() {
        return this.pages.isEmpty() ? null : ((TransferTask)this.pages.lastElement());
    }
    
    @Override
    public void paint(final Graphics graphics) {
        // Runs once, so later paints ease from each page's current position instead of restarting
        // at the top.
        if (!this.initialized) {
            this.initialized = true;
            if (!this.pages.isEmpty()) {
                for (int i = 0, n = this.pages.size(); i < n; ++i) {
                    ((TransferTask)this.pages.elementAt(i)).setPosition(this.getDrawX(), this.getTop(), 17);
                }
            }
        }
        // each page slides from its current position towards its row
        for (int i = 0, n = this.pages.size(); i < n; ++i) {
            final TransferTask element = (TransferTask)this.pages.elementAt(i);
            element.setPosition(this.getDrawX(), TextUtil.easeTowardsBy(this.getTop() + this.rowSpacing * i, element.getTop(), 1), 17);
            element.paint(graphics);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Each page frees its own resources when the menu is destroyed.
        for (int i = 0; i < this.pages.size(); ++i) {
            ((TransferTask)this.pages.elementAt(i)).releaseResources();
        }
    }
}
