package game.net;

import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * The battle is over: the server sends the map state (27) as for a reload. The field opens again
 * around the player with a fade, as a new field screen over the kept world, and the battle goes.
 * While a battle is shown this takes 27 from the field screen, which the new one registers again.
 */
class LeaveHandler implements PacketHandler {

	final BattleState state;

	LeaveHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(27);
	}

	public void handle(ByteArrayInputStream is) {
		GameMain.resetStack(new GameScreen(new FadingSprite()));
	}
}
