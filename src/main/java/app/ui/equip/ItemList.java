/*
 * Collects the item entries of message 69. It sends byte 69 on creation and lets ItemListCallback
 * fill items and set loaded.
 */
package app.ui.equip;

import app.game2.GameMain;
import java.util.Vector;

class ItemList {
	public Vector items;
	public boolean loaded;
	final MenuCallback panel;

	public ItemList(MenuCallback panel) {
		super();
		this.panel = panel;
		this.items = new Vector();

		try {
			GameMain.loader.registerHandler(new ItemListCallback(this));
			GameMain.loader.sendByte((byte) 69);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
