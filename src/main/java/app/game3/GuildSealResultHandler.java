/*
 * Handles message 192: reads one result byte, resets the player state, then shows the fixed notice
 * for codes 1 to 7.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.game.GameResetter;

public class GuildSealResultHandler implements PacketHandler {
	final MapView game;

	public GuildSealResultHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(192);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		int result = in.read();
		GameResetter.resetPlayer();
		// Any other code, including the -1 that read returns on an empty stream, shows nothing,
		// though the player is still reset.
		switch (result) {
		case 1:
			GameResetter.playEvent("对象不存在！", 0, true);
			break;
		case 2:
			GameResetter.playEvent("距离太远！", 0, true);
			break;
		case 3:
			GameResetter.playEvent("对象不是公会石！", 0, true);
			break;
		case 4:
			GameResetter.playEvent("没有封印的功能！", 0, true);
			break;
		case 5:
			GameResetter.playEvent("公会不存在！", 0, true);
			break;
		case 6:
			GameResetter.playEvent("不能封印自己公会！", 0, true);
			break;
		case 7:
			GameResetter.playEvent("该公会已经不存在！", 0, true);
			break;
		}
	}
}
