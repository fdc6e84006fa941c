/*
 * Lays out child views in a fixed-column grid with cells sized from the first child, and scrolls
 * it vertically by touch. Press, drag and release events update scrolling and scrollVelocity and
 * are passed on to children. Each paint calls layoutChildren, which moves the first child (by drag
 * velocity, or by easing back toward the top or bottom edge) and then places every other child
 * relative to it. The gaps must be set before the first addItem, because the column count is fixed
 * at that point.
 */
package app.ui.layout;

import app.game.RandomUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

import java.util.Enumeration;
import java.util.Vector;

public class GridList extends BaseView {
    /**
     * Touch y at press, compared by hasMovedPast.
     */
    private int pressY;
    /**
     * Previous drag y, used to get per-event velocity.
     */
    private int lastY;
    /**
     * 0: follow velocity, 1: ease back to the top, 2: ease back to the bottom.
     */
    protected byte scrollMode;
    protected boolean scrolling;
    /**
     * Pixels per drag event. Halved on each layout pass, so a fling fades out.
     */
    private int scrollVelocity;
    private int itemWidth;
    private int itemHeight;
    private int gapY;
    private int gapX;
    private int columns;
    /**
     * Set on the first paint so that resetLayout runs only once.
     */
    private boolean laidOut;
    protected Vector children;

    public GridList(int width, int height) {
        this(0, 0, width, height, 20);
    }

    public GridList(int x, int y, int width, int height, int anchor) {
        setBounds(x, y, width, height, anchor);
        this.children = new Vector();
    }

    @Override
    public void handlePress(int x, int y) {
        // pressY and lastY are recorded for a press anywhere, but scrolling starts only inside the
        // bounds.
        if (!this.children.isEmpty()) {
            this.lastY = y;
            this.pressY = y;
            // Only the first child under the touch gets the press.
            if (containsTouch(x, y)) {
                this.scrolling = true;
                int size = this.children.size();
                for (int i = 0; i < size; i++) {
                    BaseView baseView = (BaseView) this.children.elementAt(i);
                    if (baseView.containsTouch(x, y)) {
                        baseView.handlePress(x, y);
                        return;
                    }
                }
            }
        }
    }

    public void addItem(BaseView item) {
        if (this.children.isEmpty()) {
            this.itemWidth = item.getSpan();
            this.itemHeight = item.getY();
            // For example, width 200, item span 45 and gapX 5 give 200 / 50 = 4 columns.
            this.columns = this.width / (this.itemWidth + this.gapX);
            item.setPosition(getX(), getTop(), 20);
        } else {
            BaseView first = (BaseView) this.children.firstElement();
            // The child at index n goes to column n % columns and row n / columns, offset from the
            // first child. With 4 columns, index 5 lands in column 1, row 1.
            item.setPosition(first.getX() + ((this.children.size() % this.columns) * (this.itemWidth + this.gapX)), first.getTop() + ((this.children.size() / this.columns) * (this.itemHeight + this.gapY)), 20);
        }
        this.children.addElement(item);
    }

    public void insertItem(BaseView item, int index) {
        // The item is placed at the origin with no reflow. Later layout passes move it into its
        // grid cell.
        item.setPosition(getX(), getTop(), 20);
        this.children.insertElementAt(item, index);
    }

    @Override
    public void paint(Graphics graphics) {
        // The first paint snaps the grid to the origin, and later paints only scroll.
        if (!this.laidOut) {
            this.laidOut = true;
            resetLayout();
        }
        layoutChildren();
        // The clip is widened 40 on each side horizontally but kept to the view's vertical range.
        graphics.setClip(getX() - 40, getTop(), getSpan() + 80, getY());
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            BaseView baseView = (BaseView) this.children.elementAt(i);
            // Children outside the vertical range are skipped.
            if (overlapsView(baseView)) {
                baseView.paint(graphics);
            }
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    @Override
    public void handleRelease(int x, int y) {
        // Ending scrolling lets the next layoutChildren choose an ease-back mode.
        this.scrolling = false;
        Enumeration elements = this.children.elements();
        while (elements.hasMoreElements()) {
            ((BaseView) elements.nextElement()).handleRelease(x, y);
        }
    }

    public void placeItems(int x, int y, int anchor) {
        if (!this.children.isEmpty()) {
            BaseView first = (BaseView) this.children.firstElement();
            first.setPosition(x, y, anchor);
            int size = this.children.size();
            for (int i = 1; i < size; i++) {
                ((BaseView) this.children.elementAt(i)).setPosition(first.getX() + ((i % this.columns) * (this.itemWidth + this.gapX)), first.getTop() + ((i / this.columns) * (this.itemHeight + this.gapY)), 20);
            }
        }
    }

    public void removeItem(BaseView baseView) {
        if (!this.children.isEmpty()) {
            // Removal does not reflow. The next layoutChildren closes the gap.
            this.children.removeElement(baseView);
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        // Drags do nothing when the content fits in the height.
        if (this.scrolling && contentHeight() > this.height) {
            // Velocity is the y change since the last drag event, for example 130 - 118 = 12.
            this.scrollVelocity = y - this.lastY;
            this.lastY = y;
            Enumeration elements = this.children.elements();
            while (elements.hasMoreElements()) {
                ((BaseView) elements.nextElement()).handleDrag(x, y);
            }
        }
    }

    protected boolean overlapsView(BaseView baseView) {
        // True when any part of the child lies between the view's top and bottom.
        return baseView.getTop() <= getBottom() && baseView.getBottom() >= getTop();
    }

    public BaseView itemAt(int x, int y) {
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            BaseView baseView = (BaseView) this.children.elementAt(i);
            if (baseView.containsTouch(x, y)) {
                return baseView;
            }
        }
        return null;
    }

    protected void layoutChildren() {
        int i = 1;
        if (!this.children.isEmpty()) {
            BaseView first = (BaseView) this.children.firstElement();
            BaseView last = (BaseView) this.children.lastElement();
            // While a drag is active, the mode is kept as it was.
            if (!this.scrolling) {
                if (overflowsView()) {
                    if (first.getTop() > getTop()) {
                        this.scrollMode = (byte) 1;
                    } else if (first.getTop() == getTop() || last.getBottom() >= getBottom()) {
                        this.scrollMode = (byte) 0;
                    } else {
                        // The content has been pulled up past its end.
                        this.scrollMode = (byte) 2;
                    }
                } else if (first.getTop() != getTop()) {
                    // Content that fits always returns to the top.
                    this.scrollMode = (byte) 1;
                } else {
                    this.scrollMode = (byte) 0;
                }
            }
            // 0: follow the drag velocity, 1: ease the first item back to the top, 2: ease the last item back to the bottom
            switch (this.scrollMode) {
                case (byte) 0:
                    // With a velocity of 12, the first child moves down 12 this frame.
                    first.setPosition(getX(), first.getTop() + this.scrollVelocity, 20);
                    break;
                case (byte) 1:
                    if (getTop() == first.getTop()) {
                        this.scrollMode = (byte) 0;
                        break;
                    } else {
                        first.setPosition(getX(), RandomUtil.moveToward(getTop(), first.getTop()), 20);
                        break;
                    }
                case (byte) 2:
                    if (getBottom() == last.getBottom()) {
                        this.scrollMode = (byte) 0;
                        break;
                    } else {
                        // The target puts the last row's bottom at the view's bottom. For example,
                        // a bottom of 300 and a content height of 500 give a target top of -200.
                        first.setPosition(getX(), RandomUtil.moveToward(getBottom() - contentHeight(), first.getTop()), 20);
                        break;
                    }
                default:
                    break;
            }
            int size = this.children.size();
            while (i < size) {
                BaseView item = (BaseView) this.children.elementAt(i);
                // Every other child is placed again from the first child, so moving the first
                // child scrolls the whole grid.
                item.setPosition(first.getX() + ((i % this.columns) * (this.itemWidth + this.gapX)), first.getTop() + ((i / this.columns) * (this.itemHeight + this.gapY)), 20);
                i++;
            }
            // Integer halving: 12 → 6 → 3 → 1 → 0, and -3 → -1 → 0.
            this.scrollVelocity /= 2;
        }
    }

    public BaseView firstItem() {
        return (BaseView) this.children.firstElement();
    }

    public int getCount() {
        return this.children.size();
    }

    public BaseView getItem(int index) {
        return (BaseView) this.children.elementAt(index);
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < this.children.size(); i++) {
            BaseView baseView = (BaseView) this.children.elementAt(i);
            // Null entries are skipped. All entries are then cleared.
            if (baseView != null) {
                baseView.releaseResources();
            }
        }
        this.children.removeAllElements();
    }

    public void setGapY(int gapY) {
        this.gapY = gapY;
    }

    public boolean isEmpty() {
        return this.children.isEmpty();
    }

    public Vector getChildren() {
        return this.children;
    }

    public void setGapX(int gapX) {
        this.gapX = gapX;
    }

    public boolean overflowsView() {
        return contentHeight() > getY();
    }

    public boolean hasMovedPast(int y) {
        // Moves of 8 or less from the press point do not count.
        return Math.abs(this.pressY - y) > 8;
    }

    public int getScrollOffset() {
        // For example, a view top of 50 and a first child top of -30 give an offset of 80. The
        // offset is 0 when empty or when the content fits.
        return (this.children.isEmpty() || contentHeight() <= getY()) ? 0 : getTop() - ((BaseView) this.children.firstElement()).getTop();
    }

    public void clear() {
        this.children.removeAllElements();
    }

    public void resetLayout() {
        if (!this.children.isEmpty()) {
            BaseView first = (BaseView) this.children.firstElement();
            first.setPosition(getX(), getTop(), 20);
            int size = this.children.size();
            for (int i = 1; i < size; i++) {
                BaseView item = (BaseView) this.children.elementAt(i);
                item.setPosition(first.getX() + ((i % this.columns) * (this.itemWidth + this.gapX)), first.getTop() + ((i / this.columns) * (this.itemHeight + this.gapY)), 20);
            }
        }
    }

    public int contentHeight() {
        if (this.columns > 0) {
            int size = this.children.size();
            int rowHeight = this.itemHeight + this.gapY;
            // Rows are rounded up: 7 items in 3 columns make 3 rows.
            int rows = size % this.columns == 0 ? size / this.columns : (size / this.columns) + 1;
            // An empty grid still counts as one row.
            if (rows <= 1) {
                rows = 1;
            }
            // No gap after the last row. For example, 3 rows, itemHeight 40 and gapY 10 give 3 *
            // 50 - 10 = 140.
            return (rows * rowHeight) - this.gapY;
        }
        return 0;
    }

    public boolean isScrolling() {
        return this.scrolling;
    }
}
