/*
 * Reply handler for buy message 61. It pops the waiting screen that BuyActionHandler pushed, reads
 * a status byte and shows the matching message. Status 0 means success: it reloads config, stores
 * the remaining stock on the item, drops the item's row when no stock is left, and announces the
 * item name in its quality colour with the quantity bought. Every other listed status shows an
 * error text, and status 6 also removes the row. The handler unregisters itself after the one
 * reply.
 */
package app.shop.sell;

import app.data3.GameConfig;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import app.model.AttributeNames;
import app.model.item.Item;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class BuyResponseHandler implements PacketHandler {

	final BuyActionHandler handler;
	private Item item;
	private int quantity;

	public BuyResponseHandler(BuyActionHandler handler, Item item, int quantity) {
		this.handler = handler;
		this.item = item;
		this.quantity = quantity;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(61);
	}

	@Override
	public void handle(ByteArrayInputStream stream) {
		try {
			// The screen is popped before anything is read, so the waiting screen closes even if
			// reading throws.
			GameUtil.popScreen();
			DataReader reader = new DataReader(stream);
			// A status outside 0 to 9 matches no case, so nothing is shown, but the reader is
			// still closed and the handler still unregistered.
			switch(reader.readByte()) {
			case 0:
				SoundEffects.playSound((byte) 6, 1);
				GameConfig.loadConfig();
				byte remaining = reader.readByte();
				this.item.setStock(remaining);
				// At zero or below, showItem removes the row that holds this exact Item object
				// from the list.
				if (remaining <= 0) {
					this.handler.window.itemList.showItem(this.item);
				}

				GameUtil.showMessage("获得" + '\u00a4' + "ffffff" + "『" + '\u00a4'
								+ AttributeNames.getColorCode(this.item.getQuality()) + this.item.getName() + '\u00a4'
								+ "ffffff" + "』×" + this.quantity, 2);
				break;
			case 1:
				GameUtil.showMessage("目标人物不存在", 1);
				break;
			case 2:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("东西塞不下啦，记得及时扩充背包哟！", 2);
				break;
			case 3:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("您的金钱不足", 2);
				break;
			case 4:
				GameUtil.showMessage("距离太远", 1);
				break;
			case 5:
				GameUtil.showMessage("无商店功能", 1);
				break;
			case 6:
				// An item the shop no longer has is removed from the list, just as it is on a
				// sell-out.
				this.handler.window.itemList.showItem(this.item);
				GameUtil.showMessage("商品不存在", 1);
				break;
			case 7:
				GameUtil.showMessage("数量错误", 1);
				break;
			case 8:
				GameUtil.showMessage("添加道具失败", 1);
				break;
			case 9:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("您的宝石不够了，充值送宝石哦！", 2);
			}

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
