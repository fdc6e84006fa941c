/*
 * Starts the equipment fetch on construction: it registers an EquipLoader with the shared game
 * loader and then sends byte 41; items collects whatever the loader accepts, and a failed send is
 * only printed.
 */
package app.activity.reward;

import app.game2.GameMain;
import java.util.Vector;

class EquipSource {

	final EquipPickWindow owner;

	public Vector items;

	public EquipLoader loader;

	public EquipSource(EquipPickWindow owner) {
		this.owner = owner;
		items = new Vector();
		loader = new EquipLoader(this);
		GameMain.loader.registerHandler(loader);
		try {
			GameMain.loader.sendByte((byte) 41);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
