/*
 * Parses message 77, which starts with a status byte. Status 0 carries the player's record, status
 * 1 shows a message, and any other value parses nothing. In every case that does not throw, the
 * panel's onPlayerInfoLoaded runs and loaded is set.
 */
package app.ui.equip;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class PlayerInfoCallback implements PacketHandler {
	final PlayerInfo owner;

	PlayerInfoCallback(PlayerInfo owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(77);
	}

	@Override
	public void handle(ByteArrayInputStream input) {
		try {
			DataReader reader = new DataReader(input);
			switch (reader.readByte()) {
			case 0:
				int startValue = reader.readInt();
				reader.readByte();
				String text = reader.readUTF();
				byte level = reader.readByte();
				byte rank = reader.readByte();
				reader.readInt();
				this.owner.name = text;
				this.owner.level = level;
				this.owner.rank = rank;
				// an optional second record replaces the title and gives the end value
				if (reader.readByte() == 1) {
					reader.readByte();
					text = reader.readUTF();
					reader.readByte();
					reader.readByte();
					int endValue = reader.readInt();
					// For example, a start of 100 and an end of 160 give a duration of 60. Without
					// the second record, duration keeps its default of 0.
					this.owner.duration = endValue - startValue;
				}

				// Without a second record, the title is the same text that was read as the name.
				this.owner.title = text;
				break;
			case 1:
				GameUtil.showMessage("\u7235\u4f4d\u4fe1\u606f\u5f02\u5e38", 1);
			}

			reader.close();
			this.owner.panel.onPlayerInfoLoaded(this.owner);
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
