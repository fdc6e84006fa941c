/*
 * Handles reply message 170 to the extract request. It pops the menu screen, runs the item
 * window's listener when the status byte is zero, shows a failure message otherwise, and then
 * unregisters itself.
 */
package app.shop.select;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class ExtractCallback implements PacketHandler {

	final ExtractButton owner;

	ExtractCallback(ExtractButton o) {
		owner = o;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(170);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		GameUtil.popScreen();
		try {
			DataReader dis = new DataReader(in);
			switch (dis.readByte()) {
			case 0x00:
				// The chain leads from ExtractButton through TabBar and ItemHeader to ItemWindow,
				// whose listener stays null unless setListener was called.
				if (owner.owner.owner.owner.listener != null) {
					owner.owner.owner.owner.listener.execute();
				}
				break;
			default:
				GameUtil.showMessage("取出物品失败", 2);
				break;
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unregistering comes after the try, so it happens even when reading fails.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
