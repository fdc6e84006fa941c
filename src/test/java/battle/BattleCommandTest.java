package battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.battle.item.BoardScreen;
import app.game3.GameScreen;
import data.stream.DataReader;
import game.net.BattleState;
import game2.BattleUnit;
import testing.GameBoot;

/**
 * The battle command menu against the stand-in: city 1's garrison is two wolves (5001, 5002, 40
 * hp) and a bandit (5003); Aria carries three potions and knows fire.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleCommandTest {
	@After
	public void tearDown() throws Exception {
		GameBoot.stop();
	}

	static BattleUnit unit(BattleState battle, int id) {
		return (BattleUnit) battle.units.get(String.valueOf(id));
	}

	/** Attack: pick a wolf, the round strikes it; then a potion for Aria is used up on the server. */
	@Test
	public void attackATargetThenUseAPotion() throws Exception {
		BattleRig rig = new BattleRig();
		BattleState battle = rig.attackCity(1);
		BattleUnit wolf = unit(battle, 5001);
		rig.command(0);
		assertTrue(rig.run(() -> GameBoot.top() instanceof BoardScreen, 3000));
		rig.tapUnit(battle, 5001);
		assertTrue(rig.nextTurn(battle));
		assertTrue(wolf.getRows() < 40);
		assertTrue(unit(battle, GameScreen.world.id).getRows() < unit(battle, GameScreen.world.id).getColumns());

		rig.command(4);
		assertTrue(rig.run(() -> GameBoot.top().getClass().getSimpleName().equals("BattleItemPanel"), 3000));
		rig.boot.run(500);
		// Aria is the only ally, so picking the potion uses it on her at once.
		rig.boot.tap(433, 444);
		assertTrue(rig.nextTurn(battle));
		rig.boot.send(72);
		DataReader bag = new DataReader(new ByteArrayInputStream(rig.boot.await(72)));
		assertEquals(2, bag.readByte());
		assertEquals(1, bag.readInt());
		bag.readByte();
		bag.readByte();
		assertEquals("Potion", bag.readUTF());
		assertEquals(2, bag.readByte());
	}

	/**
	 * Back out of the spell list: the menu shuts till the next turn, and no command goes; when the
	 * turn's countdown runs out, the server plays the round without one and opens the next turn.
	 */
	@Test
	public void aTurnThatRunsOutIsPlayedWithoutACommand() throws Exception {
		BattleRig rig = new BattleRig("turn.seconds=2");
		BattleState battle = rig.attackCity(1);
		BattleUnit aria = unit(battle, GameScreen.world.id);
		rig.openSpells();
		rig.boot.tap(920, 445);
		assertTrue(rig.run(() -> GameBoot.top() == battle, 3000));
		assertTrue(rig.nextTurn(battle));
		// the wolves and the bandit struck; the wolf was not
		assertTrue(aria.getRows() < aria.getColumns());
		assertEquals(40, unit(battle, 5001).getRows());
	}

	/** The role's own card at the top left: its HP bar stands full, and falls with the blows of a round. */
	@Test
	public void ownCardFollowsTheRolesHp() throws Exception {
		BattleRig rig = new BattleRig();
		BattleState battle = rig.attackCity(1);
		BattleUnit aria = unit(battle, GameScreen.world.id);
		rig.boot.run(500);
		int full = hpBar(rig);
		assertTrue("full: " + full, full >= 110);
		rig.command(1); // defend: the wolves and the bandit strike
		assertTrue(rig.nextTurn(battle));
		rig.boot.run(500);
		int hurt = hpBar(rig);
		assertTrue(hurt < full);
		assertEquals(112 * aria.getRows() / aria.getColumns(), hurt, 3);
	}

	/** How far the card's HP bar (112 wide, 4 in from the card's left, 24 down) is filled. */
	static int hpBar(BattleRig rig) {
		int filled = rig.boot.pixel(5, 165), x = 5;
		while (x < 120 && rig.boot.pixel(x, 165) == filled) x++;
		return x - 4;
	}

	/** Magic: the spell list (42) shows fire; its first level on a wolf hurts it and costs Aria 10 mp. */
	@Test
	public void castFireFromTheMagicList() throws Exception {
		BattleRig rig = new BattleRig();
		BattleState battle = rig.attackCity(1);
		BattleUnit aria = unit(battle, GameScreen.world.id);
		rig.openSpells();
		rig.boot.tap(433, 444);
		rig.boot.run(300);
		rig.boot.tap(433, 444);
		assertTrue(rig.run(() -> GameBoot.top() instanceof BoardScreen, 3000));
		rig.tapUnit(battle, 5001);
		assertTrue(rig.nextTurn(battle));
		assertTrue(unit(battle, 5001).getRows() < 40);
		assertEquals(aria.getMaxMp() - 10, aria.getBarY());
	}

	/**
	 * The unit list beside the menu picks a unit; with one picked, auto battle starts fighting at
	 * once and goes on without commands.
	 */
	@Test
	public void unitListAndAutoBattle() throws Exception {
		BattleRig rig = new BattleRig();
		BattleState battle = rig.attackCity(1);
		rig.boot.tap(860, 545);
		assertTrue(battle.getTarget() != null);
		rig.boot.tap(80, 444);
		assertTrue(rig.run(() -> battle.countText == null, 3000));
		// 40 hp take two of Aria's strikes (23 to 28 each): the second comes with no command.
		assertTrue(rig.run(() -> unit(battle, 5001).getRows() == 0, 30000));
	}
}
