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
			// Skipped fields are still read so the label lands right; the chat panel announces the
			// new member by its label. The slot and colour bytes end the record.
			b.readInt();
			b.readByte();
			String label = b.readUTF();
			b.readInt();
			b.readByte();
			b.readByte();
			TeamScreen.chatPanel.addNotice(label);
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
