/*
 * Holds two skill lists that SlotListCallback fills from message 73, which is sent on creation;
 * loaded marks a fully parsed reply.
 */
package app.ui.equip;

import app.game2.GameMain;
import java.util.Vector;

class SlotList {
	public Vector selected, available;
	final MenuCallback panel;
	public boolean loaded;

	public SlotList(MenuCallback panel) {
		super();
		this.panel = panel;
		this.selected = new Vector();
		this.available = new Vector();

		try {
			GameMain.loader.registerHandler(new SlotListCallback(this));
			GameMain.loader.sendByte((byte) 73);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
