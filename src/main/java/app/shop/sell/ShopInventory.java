/*
 * Holds the shop name, the item count and six category vectors, and requests their contents as
 * soon as it is built. Every vector is created before the request goes out, so the reply handler
 * can always add to them. The request is message 60, and the owner's mode is its only payload.
 */
package app.shop.sell;

import data.stream.DataWriter;
import app.game2.GameMain;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

class ShopInventory {

	final ShopWindow window;
	public String shopName;
	public int totalCount;
	public Vector[] itemsByCategory;
	public boolean loaded;

	public ShopInventory(ShopWindow window) {
		this.window = window;
		// Six slots, matching category tabs 0 to 5; slot 5 holds every item.
		this.itemsByCategory = new Vector[6];

		for (int i = 0; i < this.itemsByCategory.length; ++i) {
			this.itemsByCategory[i] = new Vector();
		}

		this.requestData();
	}

	private void requestData() {
		// The handler is registered before sending, so the reply has a handler when it arrives.
		GameMain.loader.registerHandler(new ShopDataHandler(this));

		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(stream);
			writer.writeInt(this.window.owner.getMode());
			byte[] data = stream.toByteArray();
			writer.close();
			stream.close();
			GameMain.loader.sendBytes((byte) 60, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
