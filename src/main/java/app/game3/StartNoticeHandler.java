/*
 * Handles message 176: reads one byte, resets the player, and shows a fixed notice only when the
 * byte is positive, so the -1 from an empty stream shows nothing.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.game.GameResetter;

public class StartNoticeHandler implements PacketHandler {
	final MapView game;

	public StartNoticeHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(176);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		int type = in.read();
		GameResetter.resetPlayer();
		if (type > 0) {
			GameResetter.playEvent("传送正在启动！", 0, true);
		}
	}
}
