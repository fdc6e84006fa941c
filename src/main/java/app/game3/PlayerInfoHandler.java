/*
 * Handles message 92 by wrapping the stream in a DataReader and passing it straight to the map
 * view's handleResponse.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class PlayerInfoHandler implements PacketHandler {
	final MapView game;

	public PlayerInfoHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(92);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		DataReader reader = new DataReader(in);
		// handleResponse parses the whole payload; nothing is read here.
		game.handleResponse(reader);
	}
}
