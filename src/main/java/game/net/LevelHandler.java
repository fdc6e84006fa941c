/*
 * On message 139 reads a member id and, when it is positive, removes that member from the team
 * screen; a zero or negative id is only read before the reader is closed.
 */
package game.net;

import app.team.TeamScreen;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class LevelHandler implements PacketHandler {

	final GameSession session;

	LevelHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(139);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			int idx = b.readInt();
			if (idx > 0) {
				TeamScreen.instance.removeTeamMember(idx);
			}
			b.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
