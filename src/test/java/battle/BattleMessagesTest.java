package battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.battle.hud.ReadyIcon;
import app.game2.GameMain;
import app.sprite.SpriteManager;
import game.net.BattleState;
import game2.BattleUnit;
import net.valroza.SocketClient;
import testing.GameBoot;

/**
 * The battle screen's own message handlers (registered by BattleState.show) on what a server sends
 * during a turn, delivered through the game connection's queue as the reader thread queues them.
 * City 1's garrison: wolves 5001 and 5002, bandit 5003.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleMessagesTest {
	@After
	public void tearDown() throws Exception {
		GameBoot.stop();
	}

	private interface Body {
		void write(DataOutputStream o) throws IOException;
	}

	/** Queues a message from the server, [id][body], and lets the frame loop handle it. */
	private static void receive(BattleRig rig, int id, Body body) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeByte(id);
		body.write(o);
		Field pending = SocketClient.class.getDeclaredField("pendingPackets");
		pending.setAccessible(true);
		synchronized (rig.boot.canvas) {
			((Vector) pending.get(GameMain.loader)).addElement(new ByteArrayInputStream(bytes.toByteArray()));
		}
		rig.boot.run(100);
	}

	private static Vector front(BattleUnit unit) throws ReflectiveOperationException {
		Field sprites = SpriteManager.class.getDeclaredField("frontSprites");
		sprites.setAccessible(true);
		return (Vector) sprites.get(unit.effectRenderer);
	}

	/**
	 * 115 marks a unit whose command is in (codes 1, 3) with the ready icon; 113 takes a unit off
	 * the field with the units linked to it; 142 restarts the turn's countdown.
	 */
	@Test
	public void turnMessagesChangeTheField() throws Exception {
		BattleRig rig = new BattleRig();
		BattleState battle = rig.attackCity(1);
		BattleUnit wolf = BattleCommandTest.unit(battle, 5001);
		receive(rig, 115, o -> { o.writeInt(5001); o.writeByte(1); });
		assertTrue(front(wolf).lastElement() instanceof ReadyIcon);

		// The bandit brought the second wolf (its record's linked ids): both leave.
		BattleCommandTest.unit(battle, 5003).setFrames(new int[] { 5002 });
		receive(rig, 113, o -> o.writeInt(5003));
		assertFalse(battle.units.containsKey("5003"));
		assertFalse(battle.units.containsKey("5002"));
		assertEquals(2, battle.units.size());

		receive(rig, 142, o -> { o.writeInt(12); o.writeLong(System.currentTimeMillis()); });
		assertEquals(12, battle.count);
	}
}
