package app.bag;

import app.entity.Entity;
import app.model.item.Item;

/**
 * A view that shows one item and can carry a check mark (setActive) between start and stop.
 */
public interface ItemHolder extends Entity {
    void setItem(Item item);

    boolean isChecked();

    Item getItem();
}
