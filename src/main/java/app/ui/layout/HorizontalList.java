/*
 * A single row of child views that scrolls horizontally by touch when its total width is larger
 * than the view, and is centered when it fits. contentWidth is kept up to date by addItem and
 * removeItem. Paint either runs layoutChildren, which moves the first child and chains the others
 * after it, or centers the row. Press, drag and release events set scrolling and scrollVelocity
 * and are passed on to children.
 */
package app.ui.layout;

import app.game.RandomUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class HorizontalList extends BaseView {
    protected Vector children;
    /**
     * 0: follow velocity, 1: ease back to the start, 2: ease back to the end.
     */
    protected byte mode;
    protected boolean scrolling;
    private int pressX;
    private int lastX;
    /**
     * x change per drag event. Halved on each layout pass.
     */
    private int scrollVelocity;
    /**
     * Sum of child spans plus one gap between each pair of neighbors.
     */
    private int contentWidth;
    private int gap;
    private boolean laidOut;

    public HorizontalList(int x, int y, int width, int height, int anchor) {
        setBounds(x, y, width, height, anchor);
        this.children = new Vector();
    }

    @Override
    public void handlePress(int x, int y) {
        if (!this.children.isEmpty()) {
            this.lastX = x;
            this.pressX = x;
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

    public void addItem(BaseView baseView) {
        if (this.children.isEmpty()) {
            baseView.setPosition(getX(), getTop(), 20);
            // For example, three items of span 60 with gap 10 give 60 + 70 + 70 = 200.
            this.contentWidth += baseView.getSpan();
        } else {
            // Each new item is placed at the previous item's getLeft() plus the gap.
            baseView.setPosition(((BaseView) this.children.lastElement()).getLeft() + this.gap, getTop(), 20);
            this.contentWidth += baseView.getSpan() + this.gap;
        }
        this.children.addElement(baseView);
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.setClip(getX(), getTop(), getSpan(), getY());
        int i;
        BaseView item;
        // Content wider than the view is scrolled. Otherwise the row is centered.
        if (this.contentWidth > getSpan()) {
            if (!this.laidOut) {
                this.laidOut = true;
                resetLayout();
            }
            layoutChildren();
            int count = getCount();
            for (i = 0; i < count; i++) {
                item = getItem(i);
                if (overlapsView(item)) {
                    item.paint(graphics);
                }
            }
        } else {
            // content fits: center the row and draw every item
            if (!isEmpty()) {
                // Half the content width is taken from the draw x. For example, 120 - (130 >> 1) =
                // 55.
                firstItem().setPosition(getDrawX() - (this.contentWidth >> 1), getTop(), 20);
            }
            int size = this.children.size();
            for (i = 0; i < size; i++) {
                item = getItem(i);
                if (i > 0) {
                    // Items are chained one after another from the first item.
                    item.setPosition(getItem(i - 1).getLeft() + this.gap, getTop(), 20);
                }
                item.paint(graphics);
            }
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    @Override
    public void handleRelease(int x, int y) {
        this.scrolling = false;
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ((BaseView) this.children.elementAt(i)).handleRelease(x, y);
        }
    }

    public void removeItem(BaseView baseView) {
        if (!this.children.isEmpty()) {
            // Assumes every removed item was counted with a gap. The clamp keeps the width at 0 or
            // more once the list is empty.
            this.contentWidth -= baseView.getSpan() + this.gap;
            if (this.contentWidth < 0) {
                this.contentWidth = 0;
            }
            this.children.removeElement(baseView);
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        // Drags do nothing unless the content is wider than the view.
        if (this.scrolling && this.contentWidth > this.width) {
            this.scrollVelocity = x - this.lastX;
            this.lastX = x;
            int size = this.children.size();
            for (int i = 0; i < size; i++) {
                ((BaseView) this.children.elementAt(i)).handleDrag(x, y);
            }
        }
    }

    protected boolean overlapsView(BaseView baseView) {
        return baseView.getX() <= getLeft() && baseView.getLeft() >= getX();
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
            if (!this.scrolling) {
                if (overflowsView()) {
                    // The row has been pulled past its start.
                    if (first.getX() > getX()) {
                        this.mode = (byte) 1;
                    } else if (first.getX() == getX() || last.getLeft() >= getLeft()) {
                        this.mode = (byte) 0;
                    } else {
                        this.mode = (byte) 2;
                    }
                } else if (first.getX() != getX()) {
                    this.mode = (byte) 1;
                } else {
                    this.mode = (byte) 0;
                }
            }
            // 0: follow the drag velocity, 1: ease the first item back to the start, 2: ease the last item back to the end
            switch (this.mode) {
                case (byte) 0:
                    // The whole row moves with the first child, because the loop below chains the
                    // others after it.
                    first.setPosition(first.getX() + this.scrollVelocity, getTop(), 20);
                    break;
                case (byte) 1:
                    if (getX() == first.getX()) {
                        this.mode = (byte) 0;
                        break;
                    } else {
                        first.setPosition(RandomUtil.moveToward(getX(), first.getX()), getTop(), 20);
                        break;
                    }
                case (byte) 2:
                    if (getLeft() == last.getLeft()) {
                        this.mode = (byte) 0;
                        break;
                    } else {
                        // The target puts the end of the content at the view's far edge.
                        first.setPosition(RandomUtil.moveToward(getLeft() - this.contentWidth, first.getX()), getTop(), 20);
                        break;
                    }
                default:
                    break;
            }
            int size = this.children.size();
            while (i < size) {
                BaseView item = (BaseView) this.children.elementAt(i);
                // Each child follows the child before it, not a fixed column.
                item.setPosition(((BaseView) this.children.elementAt(i - 1)).getLeft() + this.gap, getTop(), 20);
                i++;
            }
            // Halving fades a fling: 10 → 5 → 2 → 1 → 0.
            this.scrollVelocity /= 2;
        }
    }

    public BaseView firstItem() {
        return (BaseView) this.children.firstElement();
    }

    public BaseView lastItem() {
        return (BaseView) this.children.lastElement();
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
            if (baseView != null) {
                baseView.releaseResources();
            }
        }
        this.children.removeAllElements();
        this.contentWidth = 0;
    }

    public boolean isEmpty() {
        return this.children.isEmpty();
    }

    public boolean hasMovedPast(int x) {
        return Math.abs(this.pressX - x) > 8;
    }

    public Vector getChildren() {
        return this.children;
    }

    public boolean overflowsView() {
        return this.contentWidth > getSpan();
    }

    public void resetLayout() {
        if (!this.children.isEmpty()) {
            ((BaseView) this.children.firstElement()).setPosition(getX(), getTop(), 20);
            int size = this.children.size();
            for (int i = 1; i < size; i++) {
                ((BaseView) this.children.elementAt(i)).setPosition(((BaseView) this.children.elementAt(i - 1)).getLeft() + this.gap, getTop(), 20);
            }
        }
    }

    public boolean isSettled() {
        // True once no ease-back is running and the fling has faded out.
        return this.mode == (byte) 0 && this.scrollVelocity == 0;
    }

    public boolean isAtEnd() {
        if (this.children.isEmpty()) {
            return true;
        }
        // A row that fits counts as being both at its start and at its end.
        if (this.contentWidth > getSpan()) {
            return getLeft() >= ((BaseView) this.children.lastElement()).getLeft();
        } else {
            return true;
        }
    }

    public boolean isAtStart() {
        if (this.children.isEmpty()) {
            return true;
        }
        if (this.contentWidth > getSpan()) {
            return getX() <= ((BaseView) this.children.firstElement()).getX();
        } else {
            return true;
        }
    }
}
