/*
 * Pairs a start hook with binding an item to the implementer.
 */
package app.ui.contract;

import app.model.item.Item;

public interface ItemBindable {
    public abstract void start();

    public abstract void setItem(Item item);
}
