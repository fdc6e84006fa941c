package game.net;

import app.team.TeamScreen;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ItemUpdateHandler implements PacketHandler {

	final GameSession session;

	ItemUpdateHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(140);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			// Skipped fields are still read so the label and the last two bytes land right. Those
			// two bytes reach addTeamMember in reverse order, color before slot.
			b.readInt();
			b.readByte();
			String label = b.readUTF();
			b.readInt();
			byte slot = b.readByte();
			byte color = b.readByte();
			TeamScreen.chatPanel.addTeamMember(label, color, slot);
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
