/*
 * Handles the forge reply. It unregisters itself and pops the top screen before parsing. Status 0
 * passes the returned int to the confirm widget's setNeed, and status 1 only prints an error line.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ForgeResultHandler implements PacketHandler {
	final ForgeDialog owner;

	ForgeResultHandler(ForgeDialog owner) {
		this.owner = owner;
	}

	public String getMessageId() {
		return String.valueOf(252);
	}

	public void handle(ByteArrayInputStream stream) {
		// Done first, so the handler is removed even if parsing throws.
		GameMain.loader.unregisterHandler(getMessageId());
		GameUtil.popScreen();
		try {
			DataReader reader;
			(
					reader = new DataReader(
							stream)).readByte();
			switch (reader.readByte()) {
			case 0:
				this.owner.confirmButton.setNeed(reader.readInt());
				break;
			case 1:
				System.out.println("献祭时，物品键值错误");
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
