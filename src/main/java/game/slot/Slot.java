package game.slot;

import app.model.item.Item;

/**
 * A grid slot that holds an item: the type DragSlotPanel hands to onItemDropped.
 */
public interface Slot {
    Item getItem();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean containsTouch(int x, int y);
}
