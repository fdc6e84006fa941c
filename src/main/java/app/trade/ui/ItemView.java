/*
 * Declares two operations that each take an Item for a view.
 */
package app.trade.ui;

import game.item.base.Item;

public interface ItemView {
	public void bindItem(Item item);

	public void refreshItem(Item item);
}
