/*
 * Sends a purchase request to the server and arranges for its reply to be handled. selectIndex
 * registers a BuyResponseHandler before sending message -29, so the reply cannot arrive unhandled.
 * setItem takes a different path: it switches the scene to an item loader for the given item's id.
 */
package app.craft.ui;

import app.model.item.Item;
import app.ui.contract.IndexSelectable;
import app.item2.ItemLoader;
import app.item.request.ItemIntRequest;
import app.game2.GameMain;
import java.io.ByteArrayOutputStream;
import data.stream.DataWriter;

class BuyListener implements IndexSelectable {

	private Item item;

	final ShopScreen owner;

	public BuyListener(final ShopScreen owner, final Item item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void setItem(final Item item) {
		GameMain.switchScene(new ItemLoader(new ItemIntRequest(item.getId())));
	}

	@Override
	public void selectIndex(int index) {
		try {
			GameMain.loader.registerHandler(new BuyResponseHandler(this, item,
					index));
			ByteArrayOutputStream bais = new ByteArrayOutputStream();
			DataWriter dos = new DataWriter(bais);
			dos.writeInt(item.getId());
			// Only the low 8 bits of index are written.
			dos.writeByte(index);
			byte entity[] = bais.toByteArray();
			dos.close();
			bais.close();
			GameMain.loader.sendBytes((byte) -29, entity);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
