/*
 * Parses the reply to CastleDetail's request. Reply id 221 is the unsigned reading of the sent
 * byte -35 (256 - 35 = 221). It fills the owner's five fields in wire order, then hands them to
 * the panel's status bar.
 */
package app.ui.equip;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class CastleDetailCallback implements PacketHandler {
	final CastleDetail owner;

	CastleDetailCallback(CastleDetail owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(221);
	}

	@Override
	public void handle(ByteArrayInputStream input) {
		try {
			DataReader reader = new DataReader(input);
			this.owner.level = reader.readByte();
			this.owner.rank = reader.readByte();
			this.owner.slot = reader.readByte();
			this.owner.count = reader.readByte();
			this.owner.value = reader.readInt();
			reader.close();
			// loaded is set only after the panel is updated, so CastlePanel becomes ready with the
			// values already shown; an exception skips both.
			this.owner.panel.applyDetail(this.owner);
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whether or not parsing threw, so this callback handles one reply per registration.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
