/*
 * Handles message 113 for the session by reading the leading int of its body and discarding it;
 * nothing in the session changes.
 */
package game.net;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class CountAckHandler implements PacketHandler {

	final GameSession session;

	CountAckHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(113);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			b.readInt();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
