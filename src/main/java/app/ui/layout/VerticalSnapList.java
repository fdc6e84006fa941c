/*
 * Wraps a VerticalScrollList and, after the finger lifts, eases the first child until rows line up
 * with the inner list's top in whole row heights. Nearly every call is passed through to the inner
 * list. This class sizes the inner list on the first add, pins it to its own top-left on each
 * paint, and then runs alignFirstChildY. handleRelease raises needsSnap, and alignFirstChildY acts
 * only once the inner list is settled, so snapping waits for any momentum or end-snap to finish.
 */
package app.ui.layout;

import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class VerticalSnapList extends BaseView {
    private VerticalScrollList inner;
    /**
     * Raised by handleRelease; cleared by alignFirstChildY once the rows are aligned or the last
     * child is inside this view.
     */
    private boolean needsSnap;

     public int indexOfChild(BaseView child) {
        return this.inner.indexOfChild(child);
    }

    public VerticalSnapList(int width, int height) {
        this(0, 0, width, height, 20);
    }

    public VerticalSnapList(int x, int y, int width, int height,int align) {
        setBounds(x, y, width, height, align);
        // The inner list starts with the same box; its height is rounded down on the first add.
        this.inner = new VerticalScrollList(x, y, width, height, align);
       
    
    }

    @Override
    public void handlePress(int x, int y) {
        this.inner.handlePress(x, y);
    }

    public void addChildAt(BaseView child, int index){
        // Uses the same first-child sizing as appendChild.
        if (this.inner.isEmpty()) {
            int tickHeight = child.getY();
            this.inner.setBounds(getDrawX(), getDrawY(), getSpan(), (getY() / tickHeight) * tickHeight, 3); // ALIGN HCENTER | VCENTER
        }
        this.inner.addChildAt(child, index);
    }

    public void paint(Graphics g) {
        // Each paint pins the inner list's top-left to this view's and sets align to LEFT | TOP.
        // This replaces the centred placement from the first add but keeps the rounded height.
        this.inner.setPosition(getX(), getTop(), 20); // ALIGN LEFT | TOP
        this.inner.paint(g);
        alignFirstChildY();
    }

    public void appendChild(BaseView child) {
        if (this.inner.isEmpty()) {
            // Important, set bounds as snap list so it know how much children fit inside view
            int tickHeight = child.getY();
            // The height becomes a whole number of row heights: 250 with 60-px rows gives 4 * 60 =
            // 240. The first child's height must be nonzero, since it divides.
            this.inner.setBounds(getDrawX(), getDrawY(), getSpan(), (getY() / tickHeight) * tickHeight, 3); // ALIGN HCENTER | VCENTER
        }
        this.inner.addChild(child);
    }

    public void handleDrag(int x, int y) {
        this.inner.handleDrag(x, y);
    }

     public boolean isDragged(int y) {
        return this.inner.isDragged(y);
    }

    public void handleRelease(int x, int y) {
        this.inner.handleRelease(x, y);
        this.needsSnap = true;
    }

    protected void alignFirstChildY() {
        if (this.needsSnap && !isEmpty() && isSettled()) {
            // Offset of the first child's top from a row boundary, measured from the inner list's
            // top; inner top 0, 60-px rows and a first top of -130 give 10, so the target is -120.
            int displace = (this.inner.getTop() - getFirstChild().getTop()) % getFirstChild().getY();
            if (displace == 0) {
                this.needsSnap = false;
            } else if (getLastChild().getBottom() <= getBottom()) {
                this.needsSnap = false;
            } else {
                if (displace > getFirstChild().getY() >> 1) {
                    displace = -displace;
                }
                BaseView firstChild = getFirstChild();
                // The result of TextUtil.easeTowardsBy becomes the new top; the inner list
                // re-stacks the other children under it on its next layout.
                firstChild.setTop(TextUtil.easeTowardsBy(firstChild.getTop() + displace, getFirstChild().getTop(), 2));
            }
        }
    }

    public BaseView findChildAt(int x, int y) {
        return this.inner.findChildAt(x, y);
    }

    /**
     * Releasing the inner list also releases its children through its own onDestroy.
     */
    public void onDestroy() {
        this.inner.releaseResources();
    }

    public boolean isEmpty() {
        return this.inner.isEmpty();
    }

    public Vector getChildren() {
        return this.inner.getChildren();
    }

    public int getChildCount() {
        return this.inner.getChildCount();
    }

    public BaseView getFirstChild() {
        return this.inner.getFirstChild();
    }

    public BaseView getLastChild() {
        return this.inner.getLastChild();
    }

    public BaseView getChild(int index) {
        return this.inner.getChild(index);
    }


    public boolean isOverflowing() {
        return this.inner.isOverflowing();
    }

    public int getContentHeight() {
        return this.inner.getContentHeight();
    }




    

    // Scroll pos is full y when its at bottum, equals to 0 when at top
    public int getScrollOffset() {
        return this.inner.getScrollOffset();
    }

    /**
     * Returns the inner list's height, which after the first add is this view's height rounded
     * down to whole rows.
     */
    public int getViewHeight(){
        return this.inner.getY();
    }

    public boolean isTouched(){
        return this.inner.isTouched();
    }

    public void removeChildAt(int index){
        this.inner.removeChildAt(index); 
    }

    public void removeChild(BaseView child){
        this.inner.removeChild(child);
    }

    /**
     * Passes through without releasing the children's images; releaseResources is what frees them.
     */
    public void clearChildren(){
        this.inner.clearChildren(); 
    }

    public boolean isSettled() {
        return this.inner.isSettled();
    }

}
