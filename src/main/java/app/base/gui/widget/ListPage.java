package app.base.gui.widget;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import java.util.Vector;

/**
 * A row of PageItems, each itemWidth wide, that can slide in or out sideways between its two
 * edges. States: -1 at rest, 0 leaving to the left, 1 coming in from the right, 2 coming in from
 * the left, 3 leaving to the right. open starts the slide of the current state; settle moves it
 * one step per frame and sets the state back to -1 when the row has arrived.
 */
public class ListPage extends BaseView {
    private static final int STEP = 48;
    private Vector items = new Vector();
    private int itemWidth;
    private int state = -1;
    private int offset;
    private int leftEdge;
    private int rightEdge;

    /**
     * y is the row's place until it is positioned; the row is as tall as its tallest item.
     */
    public ListPage(int itemWidth, int y) {
        this.itemWidth = itemWidth;
        this.anchorY = y;
    }

    public void addItem(PageItem item) {
        this.items.addElement(item);
        this.width = this.items.size() * this.itemWidth;
        this.height = Math.max(this.height, item.getY());
    }

    public int getCount() {
        return this.items.size();
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Edge 1 is the left edge and edge 2 the right one; the slide distance is the space between.
     */
    public void setEdge(int x, int edge) {
        if (edge == 1) {
            this.leftEdge = x;
        } else if (edge == 2) {
            this.rightEdge = x;
        }
    }

    /**
     * Puts the row where the current state's slide starts.
     */
    public void open() {
        int distance = Math.max(this.rightEdge - this.leftEdge, getSpan());
        switch (this.state) {
            case 1:
                this.offset = distance;
                break;
            case 2:
                this.offset = -distance;
                break;
            default:
                this.offset = 0;
                break;
        }
    }

    /**
     * Stops any slide with the row at rest in its place.
     */
    public void close() {
        this.offset = 0;
        this.state = -1;
    }

    public void settle() {
        if (this.state == -1) {
            return;
        }
        int distance = Math.max(this.rightEdge - this.leftEdge, getSpan());
        int target = this.state == 0 ? -distance : (this.state == 3 ? distance : 0);
        if (Math.abs(target - this.offset) <= STEP) {
            this.offset = target;
            this.state = -1;
        } else {
            this.offset += target > this.offset ? STEP : -STEP;
        }
    }

    public void reset() {
        for (int i = 0; i < this.items.size(); i++) {
            ((PageItem) this.items.elementAt(i)).reset();
        }
    }

    @Override
    public void paint(Graphics g) {
        int left = getX() + this.offset;
        for (int i = 0; i < this.items.size(); i++) {
            PageItem item = (PageItem) this.items.elementAt(i);
            item.setPosition(left + i * this.itemWidth + (this.itemWidth >> 1), getDrawY(), 3);
            item.paint(g);
        }
    }

    /**
     * Touches reach the items only while the row is at rest.
     */
    @Override
    public void handlePress(int x, int y) {
        if (this.state != -1) {
            return;
        }
        for (int i = 0; i < this.items.size(); i++) {
            ((PageItem) this.items.elementAt(i)).handlePress(x, y);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.state != -1) {
            return;
        }
        for (int i = 0; i < this.items.size(); i++) {
            ((PageItem) this.items.elementAt(i)).handleRelease(x, y);
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        for (int i = 0; i < this.items.size(); i++) {
            ((PageItem) this.items.elementAt(i)).handleDrag(x, y);
        }
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < this.items.size(); i++) {
            ((PageItem) this.items.elementAt(i)).releaseResources();
        }
        this.items.removeAllElements();
    }
}
