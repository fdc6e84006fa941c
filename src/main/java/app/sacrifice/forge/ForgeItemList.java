/*
 * Registers a ForgeItemListUpdater and requests the item list with command byte 41. isReady
 * reports whether that updater has finished loading.
 */
package app.sacrifice.forge;

import app.game2.GameMain;

class ForgeItemList {
	final ForgeDialog owner;
	private ForgeItemListUpdater itemList;

	public ForgeItemList(ForgeDialog owner) {
		this.owner = owner;
		this.itemList = new ForgeItemListUpdater(this);
		GameMain.loader.registerHandler(this.itemList);
		try {
			GameMain.loader.sendByte((byte) 41);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isReady() {
		return this.itemList.isLoaded();
	}
}
