/*
 * Handles message 90 by reading a kind byte and an object id, then letting readCell parse the rest
 * with its first flag true, where message 177 passes false.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class StateUpdateHandler implements PacketHandler {
	final MapView game;

	public StateUpdateHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(90);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		DataReader reader = new DataReader(in);

		try {
			byte kind = reader.readByte();
			int objId = reader.readInt();
			game.readCell(reader, kind, objId, true, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
