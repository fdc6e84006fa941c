/*
 * Handles message 149 for the session by reading one int and ignoring it; an IOException from the
 * read is printed and the session is left untouched.
 */
package game.net;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

class ListAckHandler implements PacketHandler {

	final GameSession session;

	ListAckHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(149);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			b.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
