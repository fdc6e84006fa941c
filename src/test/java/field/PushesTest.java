package field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.entity.Creature;
import app.entity.SceneController;
import app.entity.effect.Effect;
import app.game3.GameScreen;
import app.net.path.PathManager;
import net.valroza.PacketHandler;
import testing.GameBoot;

/**
 * What the server pushes on its own to the field (the stand-in never sends these): the guild base
 * result (182), a trade invite (18) and an actor's stage effect (201).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushesTest {
	/** The elder, who stands on Aria's map (seed). */
	private static final int ELDER = 2002;
	private FieldRig rig;

	@Before
	public void enter() throws Exception {
		rig = new FieldRig();
	}

	@After
	public void leave() throws Exception {
		GameBoot.stop();
	}

	@Test
	public void aGuildBaseIsToldAndMarked() throws Exception {
		synchronized (rig.boot.canvas) {
			GameScreen.world.setEffect(new Effect(1));
			// 182 [0][result 0][id]: for the player's own id her marker goes and the chat tells it
			deliver(182, (byte) 0, (byte) 0, GameScreen.world.id);
			assertNull(GameBoot.field(Creature.class, "effect").get(GameScreen.world));
			assertTrue(MessagesTest.chatHas("公会基地创建成功！"));
			// for another actor on the map a marker is set on him
			deliver(182, (byte) 0, (byte) 0, ELDER);
			assertNotNull(GameBoot.field(Creature.class, "effect").get(actor(ELDER)));
			// the other results are only told
			deliver(182, (byte) 0, (byte) 4);
			assertTrue(MessagesTest.chatHas("没有盟约石！"));
		}
	}

	@Test
	public void aTradeInviteSetsAFollowerOrAPendingEntry() throws Exception {
		synchronized (rig.boot.canvas) {
			// 18 [actor][target][price]: the elder invites Aria, so she gets stage 11 and a follower
			deliver(18, ELDER, rig.role.id, 50);
			assertEquals(11, rig.role.getStage().getType());
			assertTrue(table(PathManager.class, "followers").containsKey(String.valueOf(rig.role.id)));
			// Aria invites one she has not seen: he stands in as a placeholder and waits as pending
			deliver(18, rig.role.id, 777777, 50);
			assertNotNull(actor(777777));
			assertTrue(table(PathManager.class, "pending").containsKey("777777"));
		}
	}

	@Test
	public void aStageCodeGivesTheActorItsStage() throws Exception {
		synchronized (rig.boot.canvas) {
			// 201 [id][code]: codes 0, 1, 2 give stages 0, 8, 1
			int[] stages = { 0, 8, 1 };
			for (int code = 0; code < 3; code++) {
				deliver(201, ELDER, (byte) code);
				assertEquals(stages[code], actor(ELDER).getStage().getType());
			}
			deliver(201, rig.role.id, (byte) 1);
			assertEquals(8, rig.role.getStage().getType());
		}
	}

	private Creature actor(int id) {
		return rig.screen.sceneController.getActor(String.valueOf(id));
	}

	/** A table of the trade manager the scene keeps. */
	private Hashtable<?, ?> table(Class<?> type, String name) throws Exception {
		Object manager = GameBoot.field(SceneController.class, "tradeManager").get(rig.screen.sceneController);
		return (Hashtable<?, ?>) GameBoot.field(type, name).get(manager);
	}

	/**
	 * Hands bytes to the handler the field registered for id (the caller holds the frame loop's
	 * lock): Byte values go as bytes, Integer values as ints.
	 */
	private static void deliver(int id, Object... values) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Object v : values) {
			if (v instanceof Byte) out.writeByte((Byte) v);
			else out.writeInt((Integer) v);
		}
		((PacketHandler) FieldRig.handlers().get(String.valueOf(id))).handle(new ByteArrayInputStream(bytes.toByteArray()));
	}
}
