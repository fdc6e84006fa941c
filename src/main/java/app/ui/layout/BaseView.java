/*
 * Models a rectangular view placed by an anchor point plus an align value, and converts between
 * that anchor and the box's edges and centre. The edge and centre getters and the setLeft,
 * setCenter and setRight family all read the same three fields, so changing align reinterprets
 * where an existing anchor lies. Subclasses supply paint and may override the touch hooks.
 * loadBitmap and releaseResources share the bindings list: each successful image acquire is
 * recorded there and handed back to ImageCache when the view is released, after the subclass's
 * onDestroy has run.
 */
package app.ui.layout;

import app.ui.shop.ImageCache;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Vector;

public abstract class BaseView {

    /** J2ME anchor bits; every align value is a sum of one horizontal and one vertical bit. */
    public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32;

    /**
     * The point the align value refers to: the left edge with LEFT, the centre with HCENTER, the
     * right edge with RIGHT.
     */
    protected int anchorX;
    protected int anchorY;
    /**
     * One of nine sums. 3, 17 and 33 centre horizontally; 6, 20 and 36 anchor left; 10, 24 and 40
     * anchor right. 3, 6 and 10 centre vertically; 17, 20 and 24 anchor top; 33, 36 and 40 anchor
     * bottom. Any other value makes the getters return the bare anchor and the edge setters do
     * nothing.
     */
    protected int align;
    protected int width;
    protected int height;
    /**
     * ImageBinding records made by loadBitmap, consumed and cleared by releaseResources.
     */
    private Vector bindings = new Vector();

    public abstract void paint(Graphics g);

    /**
     * Returns the box's horizontal centre by adding half the width for left-anchored aligns and
     * subtracting it for right-anchored ones; align 20, anchorX 100 and width 40 give 120.
     */
    public int getDrawX() {
        switch (this.align) {
            case 3:
            case 17:
            case 33:
                return this.anchorX;
            case 6:
            case 20:
            case 36:
                return this.anchorX + (this.width >> 1);
            case 10:
            case 24:
            case 40:
                return this.anchorX - (this.width >> 1);
            default:
                return this.anchorX;
        }
    }

    /**
     * Returns the vertical centre in the same way; align 36 (bottom), anchorY 200 and height 50
     * give 175.
     */
    public int getDrawY() {
        switch (this.align) {
            case 3:
            case 6:
            case 10:
                return this.anchorY;
            case 17:
            case 20:
            case 24:
                return this.anchorY + (this.height >> 1);
            case 33:
            case 36:
            case 40:
                return this.anchorY - (this.height >> 1);
            default:
                return this.anchorY;
        }
    }

    public void onTick() {
    }

    /**
     * The touch hooks default to doing nothing; VerticalScrollList forwards them to its children.
     */
    public void handlePress(int x, int y) {
    }

    public void handleRelease(int x, int y) {
    }

    public void handleDrag(int x, int y) {
    }

    /**
     * Returns the left edge. width >> 1 truncates, so align 3, anchorX 100 and odd width 21 give a
     * left edge of 90, while getLeft gives 110.
     */
    public int getX() {
        switch (this.align) {
            case 3:
            case 17:
            case 33:
                return this.anchorX - (this.width >> 1);
            case 6:
            case 20:
            case 36:
                return this.anchorX;
            case 10:
            case 24:
            case 40:
                return this.anchorX - this.width;
            default:
                return this.anchorX;
        }
    }

    /**
     * Returns the raw anchorY whatever the align.
     */
    public int getPositionY() {
        return this.anchorY;
    }

    /**
     * Returns the height, not a coordinate; the list classes use it as each child's height.
     */
    public int getY() {
        return this.height;
    }

    /**
     * Returns the right edge of the box: anchorX plus width when left-anchored, anchorX itself
     * when right-anchored. contains and the snap lists use it as the right bound.
     */
    public int getLeft() {
        switch (this.align) {
            case 3:
            case 17:
            case 33:
                return this.anchorX + (this.width >> 1);
            case 6:
            case 20:
            case 36:
                return this.anchorX + this.width;
            case 10:
            case 24:
            case 40:
                return this.anchorX;
            default:
                return this.anchorX;
        }
    }

    public int getTop() {
        switch (this.align) {
            case 3:
            case 6:
            case 10:
                return this.anchorY - (this.height >> 1);
            case 17:
            case 20:
            case 24:
                return this.anchorY;
            case 33:
            case 36:
            case 40:
                return this.anchorY - this.height;
            default:
                return this.anchorY;
        }
    }

    /**
     * Returns the bottom edge; align 17, anchorY 50 and height 30 give 80.
     */
    public int getBottom() {
        switch (this.align) {
            case 3:
            case 6:
            case 10:
                return this.anchorY + (this.height >> 1);
            case 17:
            case 20:
            case 24:
                return this.anchorY + this.height;
            case 33:
            case 36:
            case 40:
                return this.anchorY;
            default:
                return this.anchorY;
        }
    }

    public int getSpan() {
        return this.width;
    }

    /**
     * Tests for points strictly inside the box, so a point on any edge is outside. With left edge
     * 10 and width 20, x must lie in 11..29.
     */
    public boolean contains(int x, int y) {
        if (x <= getX() || x >= getLeft() || y <= getTop() || y >= getBottom()) {
            return false;
        }
        return true;
    }

    /**
     * Touch hit test; subclasses widen or narrow it. By default it is the box test of contains.
     */
    public boolean containsTouch(int x, int y) {
        return contains(x, y);
    }

    public void setAnchorX(int anchorX) {
        this.anchorX = anchorX;
    }

    public void setAnchorY(int anchorY) {
        this.anchorY = anchorY;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * Moves the anchor and changes align without touching width or height, so the box keeps its
     * size but is placed around the new anchor.
     */
    public void setPosition(int x, int y, int align) {
        this.anchorX = x;
        this.anchorY = y;
        this.align = align;
    }

    /**
     * Sets every placement field at once; HorizontalSnapList overrides it to resize its inner list
     * too.
     */
    public void setBounds(int x, int y, int width, int height, int align) {
        this.anchorX = x;
        this.anchorY = y;
        this.width = width;
        this.height = height;
        this.align = align;
    }

    /**
     * Solves for the anchor that puts the left edge at left, so getX() returns left afterwards;
     * align 3, width 40 and left 10 set anchorX to 30. An align outside the nine sums leaves the
     * anchor unchanged, here and in every setter below.
     */
    public void setLeft(int left) {
        switch (this.align) {
            case 3:
            case 17:
            case 33:
                this.anchorX = (this.width >> 1) + left;
                return;
            case 6:
            case 20:
            case 36:
                this.anchorX = left;
                return;
            case 10:
            case 24:
            case 40:
                this.anchorX = this.width + left;
                return;
            default:
                return;
        }
    }

    /**
     * Solves for the anchor so getTop() returns top afterwards.
     */
    public void setTop(int top) {
        switch (this.align) {
            case 3:
            case 6:
            case 10:
                this.anchorY = (this.height >> 1) + top;
                return;
            case 17:
            case 20:
            case 24:
                this.anchorY = top;
                return;
            case 33:
            case 36:
            case 40:
                this.anchorY = this.height + top;
                return;
            default:
                return;
        }
    }

    /**
     * Places the anchor so getDrawX() returns centerX.
     */
    public void setCenterX(int centerX) {
        switch (this.align) {
            case 3:
            case 17:
            case 33:
                this.anchorX = centerX;
                return;
            case 6:
            case 20:
            case 36:
                this.anchorX = centerX - (this.width >> 1);
                return;
            case 10:
            case 24:
            case 40:
                this.anchorX = (this.width >> 1) + centerX;
                return;
            default:
                return;
        }
    }

    /**
     * Places the anchor so getDrawY() returns centerY.
     */
    public void setCenterY(int centerY) {
        switch (this.align) {
            case 3:
            case 6:
            case 10:
                this.anchorY = centerY;
                return;
            case 17:
            case 20:
            case 24:
                this.anchorY = centerY - (this.height >> 1);
                return;
            case 33:
            case 36:
            case 40:
                this.anchorY = (this.height >> 1) + centerY;
                return;
            default:
                return;
        }
    }

    /**
     * Places the anchor so getLeft(), the right edge, equals right; align 20, width 40 and right
     * 100 give anchorX 60.
     */
    public void setRight(int right) {
        switch (this.align) {
            case 3:
            case 17:
            case 33:
                this.anchorX = right - (this.width >> 1);
                return;
            case 6:
            case 20:
            case 36:
                this.anchorX = right - this.width;
                return;
            case 10:
            case 24:
            case 40:
                this.anchorX = right;
                return;
            default:
                return;
        }
    }

    /**
     * Places the anchor so getBottom() equals bottom.
     */
    public void setBottom(int bottom) {
        switch (this.align) {
            case 3:
            case 6:
            case 10:
                this.anchorY = bottom - (this.height >> 1);
                return;
            case 17:
            case 20:
            case 24:
                this.anchorY = bottom - this.height;
                return;
            case 33:
            case 36:
            case 40:
                this.anchorY = bottom;
                return;
            default:
                return;
        }
    }

    /**
     * Runs the subclass cleanup first, then hands back every image recorded by loadBitmap, once
     * per recorded acquisition. The records are dropped, so a second call releases nothing twice.
     */
    public final void releaseResources() {
        // onDestroy goes first, so containers release their children before this view's own
        // bindings are walked.
        onDestroy();
        for (int i = 0; i < this.bindings.size(); i++) {
            ImageBinding binding = (ImageBinding) this.bindings.elementAt(i);
            if (binding != null) {
                ImageCache.releaseImage(binding.key, binding.slot);
            }
        }
        this.bindings.removeAllElements();
    }

    /**
     * Override point for subclass cleanup, called from releaseResources.
     */
    protected void onDestroy() {
    }

    /**
     * Only a successful acquire is recorded, so releaseResources returns exactly what was obtained.
     * Loading the same name twice records two bindings.
     */
    public Image loadBitmap(String imageName, int slot) {
        Image image = ImageCache.acquireImage(imageName, slot);
        if (image != null) {
            // The binding keeps the name and slot, so the release call passes the same pair back
            // to ImageCache.
            this.bindings.add(new ImageBinding(this, imageName, slot));
        }
        return image;
    }
}
