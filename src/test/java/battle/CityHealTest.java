package battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.game2.GameMain;
import app.game3.GameScreen;
import game.chat.ChatHistory;
import game.chat.ChatMessage;
import game.net.BattleState;
import testing.GameBoot;

/**
 * The city action bar's heal (0xb7): the hp a fight took stays with the role on the stand-in, and
 * the city gives it back, told as a recovery (145 [13]).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityHealTest {
	@After
	public void tearDown() throws Exception {
		GameBoot.stop();
	}

	@Test
	public void theCityHealsWhatAFightTook() throws Exception {
		BattleRig rig = new BattleRig();
		rig.openField();
		// seed: city 2's rat strikes Aria (level 5, 180 hp) while she defends; she flees
		BattleState battle = rig.attackCity(2);
		rig.command(1);
		assertTrue(rig.nextTurn(battle));
		rig.command(5);
		assertTrue(rig.run(() -> GameBoot.top() instanceof GameScreen, 30000));
		rig.field = (GameScreen) GameBoot.top();
		assertTrue(rig.run(() -> rig.field.board != null && rig.field.board.dirtyCells != null, 10000));
		// the result of the fight, or the day's reward panel, over the field is closed as a person would
		while (rig.run(() -> GameBoot.top() != rig.field, 2000)) {
			synchronized (rig.boot.canvas) {
				GameMain.switchScene(null);
			}
		}
		// the heal button (bit 6, fourth) of the bar over the city
		rig.tapButton(rig.tapCity(2), 3);
		assertTrue(rig.run(() -> healed(), 5000));
		assertEquals(180, GameScreen.world.hp);
		assertEquals(180, GameScreen.world.maxHp);
	}

	/** Whether the chat tells of hp given back to Aria. */
	private static boolean healed() {
		for (Object m : ChatHistory.getChannel(0)) {
			if (((ChatMessage) m).getBody().contains("体力恢复  ¤009900Aria ¤ffffffHP¤FF4500+")) return true;
		}
		return false;
	}
}
