/*
 * On message 208 reads one raw byte. Codes 1 and 2 reset the session's map if it exists, and every
 * message, whatever its code, puts the session into waiting.
 */
package game.net;

import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ModeSwitchHandler implements PacketHandler {

	final GameSession session;

	ModeSwitchHandler(GameSession client) {
		this.session = client;
	}

	public String getMessageId() {
		return String.valueOf(208);
	}

	public void handle(ByteArrayInputStream is) {
		// On an empty body read returns -1, which matches no case.
		int code = is.read();
		if (session.map != null) {
			switch (code) {
				case 1:
					session.map.reset();
					break;
				case 2:
					session.map.reset();
					break;
			}
		}
		session.markWaiting();
	}
}
