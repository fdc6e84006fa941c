/*
 * Grid of toggles three to a row, filled from the bottom right towards the left and then upwards.
 * Its width and height are updated as items are added and removed. A press selects the first
 * toggle under the touch. A release activates any toggle that is still selected and under the
 * finger, then deselects them all. Each cell is a fixed 224 by 40.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import java.util.Enumeration;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class ToggleGrid extends BaseView {

    private Vector items;
    /**
     * The width grows by this much for each item, whatever the column count.
     */
    private final int itemWidth = 224;
    private final int itemHeight = 40;

    public ToggleGrid() {
        this(0, 0, 20);
    }

    public ToggleGrid(int x, int y, int anchor) {
        setBounds(x, y, this.width, this.height, anchor);
        items = new Vector();
    }

    public void removeAt(int index) {
        if (!items.isEmpty()) {
            // The width is clamped so it never drops below 0.
            width = Math.max(0, width - itemWidth);
            items.remove(index);
            // The height counts the rows for the remaining items: with 4 left, (4-1)/3*40+40 = 80,
            // which is two rows.
            height = items.isEmpty() ? 0 : (items.size() - 1) / 3 * itemHeight + itemHeight;
        }
    }

    @Override
    public void handlePress(int x, int y) {
        Enumeration e = items.elements();
        while (e.hasMoreElements()) {
            AbstractToggle toggle = (AbstractToggle) e.nextElement();
            if (toggle.containsTouch(x, y) == true) {
                toggle.setSelected(true);
                break;
            }
        }
    }

    public void add(AbstractToggle item) {
        width += itemWidth;
        // Computed from the size before adding, so it already covers the new item: with 3 present,
        // 3/3*40+40 = 80.
        height = items.size() / 3 * itemHeight + itemHeight;
        items.addElement(item);
    }

    public void insertAt(AbstractToggle item, int index) {
        width += itemWidth;
        height = items.size() / 3 * itemHeight + itemHeight;
        items.insertElementAt(item, index);
    }

    @Override
    public void paint(Graphics target) {
        Enumeration e = items.elements();
        int i = 0;
        // items are laid out leftwards from the right edge, moving up every three items
        while (e.hasMoreElements()) {
            final AbstractToggle toggle = (AbstractToggle) e.nextElement();
            // For i = 4 the toggle sits one column to the left (getLeft() - 224) and one row up
            // (getBottom() - 40).
            toggle.setPosition(getLeft() - i % 3 * itemWidth, getBottom() - i / 3 * itemHeight,
                    40);
            toggle.paint(target);
            ++i;
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        Enumeration e = items.elements();
        while (e.hasMoreElements()) {
            AbstractToggle toggle = (AbstractToggle) e.nextElement();
            if (toggle.isSelected() && toggle.containsTouch(x, y) == true) {
                toggle.activate();
            }
            toggle.setSelected(false);
        }
    }

    public void remove(AbstractToggle item) {
        if (items.indexOf(item) != -1) {
            width = Math.max(0, width - itemWidth);
            items.remove(item);
            height = items.isEmpty() ? 0 : (items.size() - 1) / 3 * itemHeight + itemHeight;
        }
    }

    /**
     * Returns the grid's own Vector, not a copy. Changing it directly leaves width and height as
     * they were.
     */
    public Vector getItems() {
        return items;
    }

    @Override
    public void onDestroy() {
        Enumeration e = items.elements();
        while (e.hasMoreElements()) {
            AbstractToggle toggle = (AbstractToggle) e.nextElement();
            toggle.releaseResources();
        }
        // Emptied after the release so the grid keeps no released toggles.
        items.removeAllElements();
    }
}
