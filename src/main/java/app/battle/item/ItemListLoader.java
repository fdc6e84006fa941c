/*
 * Collects the items for one opening of the item panel; the constructor sends the request at once.
 */
package app.battle.item;

import app.game2.GameMain;
import java.util.Vector;

class ItemListLoader {
	final BattleItemPanel owner;
	public Vector items;
	public ItemListLoader(BattleItemPanel owner) {
		this.owner = owner;
		items = new Vector();
		requestItems();
	}

	public void requestItems() {
		try {
			// The handler is registered before the request byte goes out, so the reply has a
			// receiver.
			GameMain.loader.registerHandler(new ItemListCallback(this));
			GameMain.loader.sendByte((byte) 72);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
