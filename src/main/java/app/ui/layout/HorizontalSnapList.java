/*
 * Wraps a HorizontalList and, after the finger lifts, eases the first item until items line up
 * with the inner list's left edge in whole item widths. Press, drag and release, item changes and
 * queries are passed to the inner list. This class only sizes the inner list on the first append,
 * recentres it on every paint and then runs realignFirst. handleRelease raises needsSnap, and
 * realignFirst clears it once the items are aligned or the last item is inside the view.
 */
package app.ui.layout;

import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class HorizontalSnapList extends BaseView {
    private HorizontalList inner;
    /**
     * Set by handleRelease; realignFirst keeps nudging the first item on each paint until it
     * clears this.
     */
    private boolean needsSnap;

    public HorizontalSnapList(int width, int height) {
        this(0, 0, width, height, 20);
    }

    public HorizontalSnapList(int x, int y, int width, int height, int align) {
        setBounds(x, y, width, height, align);
        this.inner = new HorizontalList(x, y, width, height, align);
    }

    @Override
    public void handlePress(int x, int y) {
        this.inner.handlePress(x, y);
    }

    @Override
    public void setBounds(int x, int y, int width, int height, int align) {
        super.setBounds(x, y, width, height, align);
        // inner is still null when the constructor's own setBounds call lands here, because the
        // field is assigned afterwards.
        if (this.inner != null) {
            this.inner.setBounds(x, y, width, height, align);
        }
    }

    public void appendItem(BaseView child) {
        // The first item fixes the inner width to a whole number of item widths: span 250 with
        // 60-wide items gives 4 * 60 = 240, centred on this view (align 3). The first item's width
        // must be nonzero, since it divides.
        if (this.inner.isEmpty()) {
            int tickWidth = child.getSpan();
            this.inner.setBounds(getDrawX(), getDrawY(), tickWidth * (getSpan() / tickWidth), getY(), 3); // ALIGN HCENTER | VCENTER
        }
        this.inner.addItem(child);
    }

    public void removeItem(BaseView child) {
        this.inner.removeItem(child);
    }

    public void paint(Graphics g) {
        // Recentred every frame, so moving this view moves the inner list with it.
        this.inner.setPosition(getDrawX(), getDrawY(), 3); // ALIGN HCENTER | VCENTER
        this.inner.paint(g);
        // Snapping runs after painting, so its nudge shows on the next frame.
        realignFirst();
    }

    @Override
    public void handleDrag(int x, int y) {
        this.inner.handleDrag(x, y);
    }

    @Override
    public void handleRelease(int x, int y) {
        this.inner.handleRelease(x, y);
        this.needsSnap = true;
    }

    public void realignFirst() {
        if (this.needsSnap && !isEmpty() && isScrollable()) {
            // Offset of the first item from a whole-item position, measured from the inner list's
            // left edge. Java's % keeps the sign: with inner left 0 and 60-wide items, a first
            // item at -130 gives 10 (target -120) and one at 10 gives -10 (target 0).
            int displace = (this.inner.getX() - getFirstChild().getX()) % getFirstChild().getSpan();
            if (displace == 0) {
                this.needsSnap = false;
            } else if (getLastChild().getLeft() <= getLeft()) {
                this.needsSnap = false;
            } else {
                if (displace > getFirstChild().getSpan() >> 1) {
                    displace = -displace;
                }
                BaseView firstChild = getFirstChild();
                // The result of TextUtil.easeTowardsBy with argument 2 becomes the new left edge;
                // only the first item is moved here.
                firstChild.setLeft(TextUtil.easeTowardsBy(firstChild.getX() + displace, getFirstChild().getX(), 2));
            }
        }
    }

    /**
     * Releasing this view releases the inner list as well.
     */
    protected void onDestroy() {
        this.inner.releaseResources();
    }

    public boolean isEmpty() {
        return this.inner.isEmpty();
    }

    public boolean hasChildAt(int childIndex) {
        return this.inner.hasMovedPast(childIndex);
    }

    public BaseView findChildAt(int x, int y) {
        return this.inner.itemAt(x, y);
    }

    public Vector getChildren() {
        return this.inner.getChildren();
    }

    public int getChildCount() {
        return this.inner.getCount();
    }

    public BaseView getFirstChild() {
        return this.inner.firstItem();
    }

    public BaseView getLastChild() {
        return this.inner.lastItem();
    }

    public BaseView getChild(int index) {
        return this.inner.getItem(index);
    }

    public boolean isContentOverflowing() {
        return this.inner.isAtEnd();
    }

    public boolean isScrollable() {
        return this.inner.isSettled();
    }

    public boolean getScrollOffset() {
        return this.inner.isAtStart();
    }

    public void updateEmptyState() {
        this.inner.resetLayout();
    }
}
