/*
 * Amount-dialog callback for buying one item. selectIndex sends message 61 and registers the
 * handler that reads the reply. setItem instead switches to a scene that loads that item's details
 * for the owner's mode.
 */
package app.shop.sell;

import app.item.request.ItemPairRequest;
import app.item2.ItemLoader;
import app.game2.GameMain;
import app.ui.contract.IndexSelectable;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import app.model.item.Item;

import java.io.ByteArrayOutputStream;

class BuyActionHandler implements IndexSelectable {

	final ShopWindow window;
	private Item item;

	public BuyActionHandler(ShopWindow window, Item item) {
		this.window = window;
		this.item = item;
	}

	@Override
	public void selectIndex(int quantity) {
		SoundEffects.playSound((byte) 4, 1);

		try {
			// A screen is pushed here, and BuyResponseHandler pops it when the reply arrives.
			GameUtil.pushMenuScreen();
			// The handler is registered before the bytes go out, so the reply always finds it
			// waiting.
			GameMain.loader.registerHandler(new BuyResponseHandler(this, this.item, quantity));
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(stream);
			writer.writeInt(this.window.owner.getMode());
			writer.writeInt(this.item.getId());
			writer.writeByte(quantity);
			// Payload layout: mode int, item id int, quantity byte, then a constant zero byte.
			writer.writeByte(0);
			byte[] data = stream.toByteArray();
			stream.close();
			writer.close();
			GameMain.loader.sendBytes((byte) 61, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setItem(Item item) {
		GameMain.switchScene(new ItemLoader(new ItemPairRequest(this.window.owner.getMode(), item.getId())));
	}
}
