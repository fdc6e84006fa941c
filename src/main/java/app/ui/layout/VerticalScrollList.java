/*
 * Stacks child views top to bottom with a fixed gap and scrolls them by touch, with decaying
 * momentum and easing back to the ends. handlePress sets touched, handleDrag records the finger's
 * step in scrollDelta, and each paint runs layoutChildren, which moves only the first child and
 * re-stacks the rest under it. The add and remove methods keep contentHeight up to date, and it
 * decides whether the list can scroll. Subclasses hook onReachTop and onReachBottom, which
 * handleRelease fires after an overscroll of more than 24 pixels.
 */
package app.ui.layout;

import engine.GameCanvas;
import app.game.RandomUtil;
import platform.ui.graphics.Graphics;

import java.util.Enumeration;
import java.util.Vector;

// Base vertical scroll ListView class
public class VerticalScrollList extends BaseView {
    protected Vector children;

    /**
     * Set only by a press inside the box on a non-empty list and cleared on release. handleDrag
     * ignores drags while it is false, and layoutChildren keeps the snap mode fixed while it is
     * true.
     */
    protected boolean touched;
    /**
     * Lets drags scroll even when the content fits in the box.
     */
    private boolean forceScroll;

    // Spacing between children
    private int gap;

    // Touch tracking
    private int touchPressY;
    /**
     * The last drag step in pixels. layoutChildren applies it to the first child and halves it
     * each frame, so a step of 20 moves 20, 10, 5, 2 and 1 over five frames.
     */
    private int scrollDelta;
    /**
     * Y of the previous press or drag event, from which scrollDelta is measured.
     */
    private int lastY;

    // Set while dragged more than 24 pixels past either end
    private boolean snapToTop;
    private boolean snapToBottom;

    // Overflow detection
    private int contentHeight;

    // 0 = follow drag, 1 = move to top, 2 = move to bottom
    protected byte snapMode;

    // Drawn between neighbouring children
    private BaseView indicator;

    // Set once the children were arranged on first paint
    private boolean laidOut;

    public VerticalScrollList(int width, int height) {
        this(0, 0, width, height, 20);
    }

    public VerticalScrollList(int x, int y, int width, int height, int align) {
        setBounds(x, y, width, height, align);
        this.children = new Vector();
    }

    /**
     * Empty hooks for subclasses; handleRelease calls at most one of them per release.
     */
    protected void onReachTop() {
    }

    protected void onReachBottom() {
    }

    public int indexOfChild(BaseView child) {
        return this.children.indexOf(child);
    }

    @Override
    public void handlePress(int x, int y) {
        // An empty list ignores presses, which keeps touched false, so handleDrag returns before
        // reading firstElement.
        if (this.children.isEmpty()) {
            return;
        }
        // Recorded even when the press is outside the box.
        this.lastY = y;
        this.touchPressY = y;
        if (contains(x, y)) {

            this.touched = true;
            int count = this.children.size();
            for (int i = 0; i < count; i++) {
                BaseView child = (BaseView) this.children.elementAt(i);
                // Pass event to first child on the point
                if (child.contains(x, y)) {
                    child.handlePress(x, y);
                    break;
                }
            }
        }
    }

    /**
     * Places the new child under the last child's bottom plus the gap, and grows contentHeight by
     * its height plus the gap for every child after the first; three 40-px children with gap 5
     * total 130.
     */
    public void addChild(BaseView child) {
        if (this.children.isEmpty()) {
            child.setPosition(getX(), getTop(), 20); // ALIGN LEFT | TOP
            this.contentHeight += child.getY();
        } else {
            BaseView lastChild = (BaseView) this.children.elementAt(this.children.size() - 1);
            child.setPosition(getX(), lastChild.getBottom() + this.gap, 20); // ALIGN LEFT | TOP
            this.contentHeight += child.getY() + this.gap;
        }
        this.children.addElement(child);
    }

    /**
     * Counts the height the same way but puts the child at the list top; arrangeChildren and
     * layoutChildren re-stack every child on paint, which moves it to its real place.
     */
    public void addChildAt(BaseView child, int index) {
        if (this.children.isEmpty()) {
            this.contentHeight += child.getY();
        } else {
            this.contentHeight += child.getY() + this.gap;
        }
        child.setPosition(getX(), getTop(), 20); // ALIGN LEFT | TOP
        this.children.insertElementAt(child, index);
    }

    public void removeChild(BaseView child) {
        if (this.children.isEmpty()) {
            return;
        }
        // Always subtracts height plus gap and clamps at 0: removing the only 40-px child gives 40
        // - 45, which is kept at 0.
        this.contentHeight -= child.getY() + this.gap;
        if (this.contentHeight < 0) {
            this.contentHeight = 0;
        }
        this.children.removeElement(child);
    }

    public void removeChildAt(int index) {
        if (this.children.isEmpty()) {
            return;
        }
        // Delete child from contentHeight
        this.contentHeight -= ((BaseView) this.children.elementAt(index)).getY() + this.gap;
        if (this.contentHeight < 0) {
            this.contentHeight = 0;
        }
        this.children.removeElementAt(index);
    }

    @Override
    public void handleRelease(int x, int y) {
        this.touched = false;
        // Every child gets the release, not only the one that got the press.
        Enumeration enumeration = this.children.elements();
        while (enumeration.hasMoreElements()) {
            ((BaseView) enumeration.nextElement()).handleRelease(x, y);
        }

        // Check reach top/bottom callback
        if (this.snapToBottom) {
            // Bottom wins when both flags are set; each flag is cleared before its callback runs.
            this.snapToBottom = false;
            onReachBottom();
        } else if (this.snapToTop) {
            this.snapToTop = false;
            onReachTop();
        }
    }

    public boolean isDragged(int y) {
        // True when the finger has moved more than 8 px vertically from the press point; exactly 8
        // px still counts as a tap.
        if (Math.abs(this.touchPressY - y) > 8) {
            return true;
        }
        return false; // Finger only moved 8 pixels up or down, its probably just button press mis.
    }

    public void handleDrag(int x, int y) {
        if (!this.touched) {
            return;
        }
        // Scrolling is allowed only when forced or when the content is taller than the box.
        if (this.forceScroll || this.contentHeight > getY()) {
            this.scrollDelta = y - this.lastY;
            this.lastY = y;
            Enumeration enumeration = this.children.elements();
            while (enumeration.hasMoreElements()) {
                ((BaseView) enumeration.nextElement()).handleDrag(x, y);
            }

            // Flag a drag of more than 24 pixels past either end
            if (((BaseView) this.children.firstElement()).getTop() > getTop() + 24) {
                this.snapToTop = true;
            } else {
                this.snapToTop = false;
            }

            // The bottom flag needs overflowing content, so dragging a short list up never fires
            // onReachBottom.
            if (isOverflowing() && ((BaseView) this.children.lastElement()).getBottom() < getBottom() - 24) {
                this.snapToBottom = true;
            } else {
                this.snapToBottom = false;
            }
        }
    }

    public boolean isOverflowing() {
        return this.contentHeight > getY();
    }

    public boolean isAtEnd() {
        // True when there is nothing to scroll or the last child's bottom is at or above the box's
        // bottom.
        if (this.children.isEmpty() || this.contentHeight <= getY() || getBottom() >= ((BaseView) this.children.lastElement()).getBottom()) {
            return true;
        }
        return false;
    }

    // Scroll pos is full y when its at bottom, equals to 0 when at top
    public int getScrollOffset() {
        if (this.children.isEmpty() || this.contentHeight <= getY()) {
            return 0;
        }
        // With the first child's top 120 px above the list top, this gives 120.
        return getTop() - ((BaseView) this.children.firstElement()).getTop();
    }

    /**
     * Returns the first child whose box strictly contains the point, or null.
     */
    public BaseView findChildAt(int x, int y) {
        int count = this.children.size();
        for (int i = 0; i < count; i++) {
            BaseView child = (BaseView) this.children.elementAt(i);
            if (child.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    protected boolean isInView(BaseView child) {
        // Edges count as touching, so a child whose bottom equals the list top is still painted.
        if (child.getTop() > getBottom() || child.getBottom() < getTop()) {
            return false;
        }
        return true;
    }

    public boolean isSettled() {
        // True only when no snap is running and the momentum has reached 0.
        if (this.snapMode != (byte) 0 || this.scrollDelta != 0) {
            return false;
        }
        return true;
    }

    protected void layoutChildren() {
        if (this.children.isEmpty()) {
            return;
        }
        BaseView firstChild = (BaseView) this.children.firstElement();
        BaseView lastChild = (BaseView) this.children.lastElement();
        // The snap mode is re-chosen only while the finger is up; while touched, the last chosen
        // mode stays.
        if (!this.touched) {
            if (isOverflowing()) {
                // For content taller than the box: pulled down past the top, it snaps back up (1);
                // at the top, or still filling the bottom, it follows scrollDelta (0); otherwise a
                // gap shows under the last child and it snaps to the bottom (2).
                if (firstChild.getTop() > getTop()) {
                    this.snapMode = (byte) 1;
                } else if (firstChild.getTop() == getTop() || lastChild.getBottom() >= getBottom()) {
                    this.snapMode = (byte) 0;
                } else {
                    this.snapMode = (byte) 2;
                }
            } else if (firstChild.getTop() != getTop()) {
                // Content that fits snaps back to the top whenever it is offset.
                this.snapMode = (byte) 1;
            } else {
                this.snapMode = (byte) 0;
            }
        }
        switch (this.snapMode) {
            case (byte) 0:
                firstChild.setPosition(getX(), firstChild.getTop() + this.scrollDelta, 20); // ALIGN LEFT | TOP
                break;
            case (byte) 1:
                // Once the top is reached, the list falls back to mode 0.
                if (getTop() == firstChild.getTop()) {
                    this.snapMode = (byte) 0;
                    break;
                }
                // The result of RandomUtil.moveToward becomes the first child's new top.
                firstChild.setPosition(getX(), RandomUtil.moveToward(getTop(), firstChild.getTop()), 20); // ALIGN LEFT | TOP
                break;
            case (byte) 2:
                if (getBottom() == lastChild.getBottom()) {
                    this.snapMode = (byte) 0;
                    break;
                }
                // The target top is the list bottom minus contentHeight, so the last child ends on
                // the list bottom: bottom 300 and content 500 give -200.
                firstChild.setPosition(getX(), RandomUtil.moveToward(getBottom() - this.contentHeight, firstChild.getTop()), 20); // ALIGN LEFT | TOP
                break;
        }
        int count = this.children.size();
        // Only the first child was moved; this loop re-stacks the rest under it with the gap.
        for (int i = 1; i < count; i++) {
            BaseView child = (BaseView) this.children.elementAt(i);
            BaseView prevChild = (BaseView) this.children.elementAt(i - 1);
            child.setPosition(getX(), prevChild.getBottom() + this.gap, 20); // ALIGN LEFT | TOP
        }
        // Halving decays the momentum. Java integer division truncates toward zero, so -1 / 2 is 0
        // and the value always reaches 0.
        this.scrollDelta /= 2;
    }

    public void paint(Graphics g) {
        // arrangeChildren runs once, on the first paint, to stack the children from the list top.
        if (!this.laidOut) {
            this.laidOut = true;
            arrangeChildren();
        }
        layoutChildren();
        g.setClip(getX() - 40, getTop(), getSpan() + 80, getY()); // Expand cliping by 40 pixels
        int count = this.children.size();
        for (int i = 0; i < count; i++) {
            BaseView child = (BaseView) this.children.elementAt(i);
            if (isInView(child)) {
                child.paint(g);
            }
            if (this.indicator != null && i < count - 1) {
                this.indicator.setPosition(getDrawX(), child.getBottom() + (this.gap >> 1), 3); // ALIGN HCENTER | VCENTER
                this.indicator.paint(g);
            }
        }
        // Resets the clip to the whole screen for later drawing.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /**
     * Puts the first child at the list top and stacks the rest under it, discarding any scroll.
     */
    public void arrangeChildren() {
        if (this.children.isEmpty()) {
            return;
        }
        ((BaseView) this.children.firstElement()).setPosition(getX(), getTop(), 20); // ALIGN LEFT | TOP
        int count = this.children.size();
        for (int i = 1; i < count; i++) {
            BaseView child = (BaseView) this.children.elementAt(i);
            BaseView prevChild = (BaseView) this.children.elementAt(i - 1);
            child.setPosition(getX(), prevChild.getBottom() + this.gap, 20); // ALIGN LEFT | TOP
        }
    }

    public Vector getChildren() {
        return this.children;
    }

    public boolean isEmpty() {
        return this.children.isEmpty();
    }

    /**
     * Releases each child's images before emptying the list. releaseResources calls this before it
     * releases the list's own images.
     */
    protected void onDestroy() {
        for (int i = 0; i < this.children.size(); i++) {
            BaseView child = (BaseView) this.children.elementAt(i);
            if (child != null) {
                child.releaseResources();
            }
        }
        this.children.removeAllElements();
        this.contentHeight = 0;
    }

    /**
     * Unlike onDestroy, this drops children without releaseResources, so their images stay acquired.
     */
    public void clearChildren() {
        this.children.removeAllElements();
        this.contentHeight = 0;
    }

    public boolean isTouched() {
        return this.touched;
    }

    public int getChildCount() {
        return this.children.size();
    }

    /**
     * firstElement and lastElement throw NoSuchElementException on an empty list, so check isEmpty
     * first.
     */
    public BaseView getFirstChild() {
        return (BaseView) this.children.firstElement();
    }

    public BaseView getLastChild() {
        return (BaseView) this.children.lastElement();
    }

    public BaseView getChild(int index) {
        return (BaseView) this.children.elementAt(index);
    }

    /**
     * Layout uses the new gap at once, but contentHeight is summed on add, so only children added
     * afterwards count it.
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    public void setForceScroll(boolean forceScroll) {
        this.forceScroll = forceScroll;
    }
}
