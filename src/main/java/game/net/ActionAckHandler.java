/*
 * Reads the body of message 115 for the session, an int followed by a byte, and takes no further
 * action for any byte value.
 */
package game.net;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ActionAckHandler implements PacketHandler {

	final GameSession session;

	ActionAckHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(115);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			// The int is read and dropped so that the byte after it is read from the right offset.
			b.readInt();
			byte count = b.readByte();
			switch (count) {
				default:
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
