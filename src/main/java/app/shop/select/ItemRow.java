/*
 * Horizontal row of toggles inside a ScrollPanel; its width is kept as the sum of the items'
 * spans. A press selects the first item under the touch and remembers it. The following release
 * activates that item only if the touch is still inside it, then deselects it. Items are
 * repositioned on every paint, so adding or removing takes effect on the next frame.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class ItemRow extends BaseView {

    private Vector items;
    /**
     * The item picked by the last handlePress; it is still held after release.
     */
    private AbstractToggle selected;
    final ScrollPanel owner;
    /**
     * Spacing between items. It is 0 here, so items sit edge to edge.
     */
    private byte gap = 0;

    public ItemRow(ScrollPanel container, int height) {
        this.owner = container;
        // The width starts from the inherited width field and grows with each addItem.
        this.setBounds(anchorX, anchorY, this.width, height, align);
        this.items = new Vector();
    }

    @Override
    public void handlePress(int x, int y) {
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            AbstractToggle item = (AbstractToggle) items.elementAt(i);
            if (item.containsTouch(x, y)) {
                item.setSelected(true);
                selected = item;
                break;
            }
        }
    }

    public void addItem(AbstractToggle item) {
        this.width += item.getSpan();
        if (this.items.isEmpty()) {
            this.width += gap;
        }
        this.items.addElement(item);
    }

    @Override
    public void paint(Graphics target) {
        AbstractToggle item = null;
        int size = items.size();
        // each item is placed to the left of the previous one
        for (int i = 0; i < size; ++i) {
            item = (AbstractToggle) items.elementAt(i);
            if (i > 0) {
                AbstractToggle previous = (AbstractToggle) items.elementAt(i - 1);
                // Each item is placed at the previous item's getX() minus gap and shares its draw
                // y.
                item.setPosition(previous.getX() - gap,
                        previous.getDrawY(), 10);
            } else {
                // The first item is anchored to the row's getLeft().
                item.setPosition(getLeft(), getDrawY(), 10);
            }
            item.paint(target);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (selected != null) {
            if (selected.isSelected() && selected.containsTouch(x, y)) {
                selected.activate();
            }
            selected.setSelected(false);
        }
    }

    public void removeItem(AbstractToggle frameButton) {
        // Items that were never added are ignored, so the width shrinks only for a known item.
        if (items.contains(frameButton)) {
            this.width -= frameButton.getSpan();
            items.remove(frameButton);
        }
    }

    public void clear() {
        // Resets the width to 0 rather than to its value at construction.
        this.width = 0;
        this.items.removeAllElements();
    }

}
