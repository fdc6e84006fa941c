/*
 * Handles message 19: takes one byte block from the stream, stores it under RadMap with world.id
 * in front, loads it into the map view, then sends byte 23 through the loader.
 */
package app.game3;

import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import app.storage.DataStore;
import data.stream.DataReader;
import data.stream.DataWriter;

public class MapDataHandler implements PacketHandler {
	final MapView game;

	public MapDataHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(19);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		DataReader rx = new DataReader(in);
		byte mapdata[] = null;
		try {
			mapdata = rx.readBytes();
			// cache the map data, prefixed with the player id
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(buffer);
			writer.writeInt(GameScreen.world.id);
			writer.writeBytes(mapdata);
			DataStore.writeBytes("RadMap", buffer.toByteArray(), 1);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed read leaves nothing to load, while a failed store after a good read still
			// falls through to loading.
			if (mapdata == null) {
				return;
			}
		}
		// A fresh reader over the raw block, so loadState sees the data without the stored prefix.
		DataReader reader = new DataReader(new ByteArrayInputStream(mapdata));
		game.loadState(reader);
		try {
			GameMain.loader.sendByte((byte) 23);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
