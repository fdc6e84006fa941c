/*
 * Handles message 53: logs and reads a result byte, then resets the player. On result 0 it reads a
 * name and shows a notice made of a fixed prefix and that name.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import debug.Logger;
import net.valroza.PacketHandler;
import app.game.GameResetter;
import data.stream.DataReader;

public class PickMapObjectHandler implements PacketHandler {
	final MapView game;

	public PickMapObjectHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(53);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		Logger.log("拾取地图对象");
		int result = in.read();
		Logger.log(String.valueOf(result));
		GameResetter.resetPlayer();
		// Non-zero results show nothing.
		switch (result) {
		case 0:
			DataReader reader = new DataReader(in);
			try {
				String name = reader.readUTF();
				GameResetter.playEvent((new StringBuilder()).append("取得").append(name).toString(), 0, true);
			} catch (IOException e) {
			}
			break;
		}
	}
}
