/*
 * Sends request byte -35 on creation. CastleDetailCallback then fills the five figures, passes
 * them to CastlePanel and sets loaded.
 */
package app.ui.equip;

import app.game2.GameMain;

class CastleDetail {
	public int level, rank, slot, count, value;
	public boolean loaded;

	final CastlePanel panel;

	public CastleDetail(CastlePanel panel) {
		super();
		this.panel = panel;

		try {
			GameMain.loader.registerHandler(new CastleDetailCallback(this));
			GameMain.loader.sendByte((byte) -35);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
