/*
 * Sends a shop purchase request once the player picks an amount in the amount dialog: it pushes a
 * menu screen, registers BuyResultCallback for the reply, then sends the request.
 */
package app.activity.reward;

import app.model.item.Item;
import app.game2.GameMain;
import app.ui.contract.IndexSelectable;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class BuyListener implements IndexSelectable {
	final ShopDialog owner;
	private int index;
	public BuyListener(ShopDialog owner, int itemId) {
		super();
		this.owner = owner;
		this.index = itemId;
	}
	
	public void setItem(Item item) {}

	public void selectIndex(int amount) {
		GameUtil.pushMenuScreen();
		try {
			GameMain.loader.registerHandler(new BuyResultCallback(this));
			ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
			DataWriter dout = new DataWriter(byteArr);
			// The leading 1 is the sub-type BuyResultCallback switches on, and -108 below reads as
			// 148 unsigned, the id that callback returns from getMessageId.
			dout.writeByte(1);
			dout.writeInt(index);
			dout.writeByte(amount);
			byte[] buf = byteArr.toByteArray();
			byteArr.close();
			dout.close();
			GameMain.loader.sendBytes((byte) -108, buf);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

}
