/*
 * On message 142 reads an int and, if it is positive, removes that member from the team screen,
 * the same steps LevelHandler takes for message 139.
 */
package game.net;

import app.team.TeamScreen;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class TickRateHandler implements PacketHandler {

	final GameSession session;

	TickRateHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(142);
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
