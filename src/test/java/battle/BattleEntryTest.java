package battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Vector;

import app.activity.reward.ResultScreen;
import app.game3.GameScreen;
import engine.GameCanvas;
import engine.SceneManager;
import game.net.BattleState;
import game2.BattleUnit;
import testing.GameBoot;

/**
 * Into a battle from the field and back: the city action bar's attack (232) makes the stand-in
 * start a fight (110), the field enters it, and the end of the fight (27) opens the field again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleEntryTest {
	@After
	public void tearDown() throws Exception {
		GameBoot.stop();
	}

	/** City 2 holds one rat on a city floor: one strike wins, and the rat's exp is Aria's. */
	@Test
	public void fromTheFieldIntoBattleAndBack() throws Exception {
		BattleRig rig = new BattleRig();
		rig.openField();
		BattleState battle = rig.attackCity(2);
		assertEquals(2, battle.units.size());
		BattleUnit aria = (BattleUnit) battle.units.get(String.valueOf(GameScreen.world.id));
		BattleUnit rat = (BattleUnit) battle.units.get("5001");
		assertEquals(0, aria.getSide());
		assertEquals(1, rat.getSide());
		assertEquals(12, rat.getRows());
		rig.boot.run(200);
		// The city floor (chengshi.png) fills the screen behind the units.
		assertEquals(0xFF786E64, rig.boot.screen.getPixel(5, 5));
		rig.command(0);
		assertTrue(rig.run(() -> GameBoot.top() instanceof GameScreen, 30000));
		assertTrue(rig.run(() -> GameScreen.world.exp == 1205, 10000));
	}

	/**
	 * City 3's fight is a versus battle (kind 6): the versus intro plays before the battle field,
	 * and once won (here against one rat) the result screen follows the field.
	 */
	@Test
	public void versusIntroBeforeTheBattle() throws Exception {
		BattleRig rig = new BattleRig("garrison.3=6,7,3");
		rig.openField();
		rig.tapAttack(3);
		assertTrue(rig.run(() -> shown(app.battle.BattleScene.class), 10000));
		assertTrue(rig.run(() -> GameBoot.top() instanceof BattleState && ((BattleState) GameBoot.top()).countText != null, 10000));
		GameCanvas.frameBudget = 5;
		rig.command(0);
		assertTrue(rig.run(() -> GameBoot.top() instanceof ResultScreen, 30000));
	}

	/** Whether a scene of this class is on the scene stack. */
	static boolean shown(Class<?> type) {
		try {
			Field layers = SceneManager.class.getDeclaredField("layers");
			layers.setAccessible(true);
			for (Object layer : (Vector<?>) layers.get(null)) {
				for (Object scene : (Vector<?>) layer) {
					if (type.isInstance(scene)) {
						return true;
					}
				}
			}
			return false;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
