package field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.entity.Creature;
import app.entity.SceneController;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.storage.DataStore;
import app.team.MiniMapPanel;
import app.team.ResourceItem;
import app.team.TeamScreen;
import app.ui.menu.LogoutAction;
import e.p.g.timer.Countdown1;
import e.p.g.timer.Countdown2;
import game.chat.ChatHistory;
import game.chat.ChatMessage;
import game.ui.GameClient;
import net.valroza.PacketHandler;
import testing.GameBoot;
import testing.Session;

/**
 * What the server tells the field: its handler set, the field messages (145), buff timers and the
 * answers to map actions; and logging out of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {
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
	public void theFieldHandlersStandAndALevelRiseReachesTheChat() throws Exception {
		Hashtable<?, ?> handlers = FieldRig.handlers();
		for (int id : new int[] { 101, 85, 39, 47, 32, 187, 50, 125, 211, 140, 17, 142, 229, 202, 89 }) {
			assertEquals("handler " + id, "game", handlers.get(String.valueOf(id)).getClass().getPackage().getName());
		}
		assertEquals("ResetHandler", handlers.get("145").getClass().getSimpleName());
		// seed: quest 3_0 gives 1400 exp; Aria (level 5, 1200 exp) reaches the 2500 of level 6, so
		// the server tells the field (145 [3]) and opens the level-up panel (145 [6])
		send(87, 1, "3_0");
		rig.boot.await(87);
		send(87, 3, "3_0");
		rig.boot.await(87);
		assertTrue(rig.run(() -> chatHas("等级提升至¤ffcc336"), 5000));
		assertTrue(rig.run(() -> GameBoot.top().getClass().getSimpleName().equals("InlayQueue"), 3000));
		assertEquals(200, rig.role.maxHp);
	}

	@Test
	public void aLearntSkillIsToldOnTheField() throws Exception {
		// seed: the shopkeeper (2001) teaches Fire (18, 10 MP) for 20 prestige; Aria has 30
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(2001);
		out.writeInt(18);
		out.writeByte(0);
		synchronized (rig.boot.canvas) {
			rig.boot.expect(122);
			GameMain.loader.sendBytes((byte) 122, bytes.toByteArray());
		}
		assertEquals(0, rig.boot.await(122)[0]);
		assertTrue(rig.run(() -> chatHas("Fire") && chatHas("MP 10"), 5000));
	}

	@Test
	public void aMegaphoneReachesEveryone() throws Exception {
		// the first thing in Aria's bag (41: i32, i32, u8 size, u8 n, then u8 code, i32 id ...) is
		// spent as the megaphone (-54 [i32 id][i32 times][UTF text])
		synchronized (rig.boot.canvas) {
			rig.boot.expect(41);
			GameMain.loader.sendBytes((byte) 41, new byte[0]);
		}
		DataInputStream bag = new DataInputStream(new ByteArrayInputStream(rig.boot.await(41)));
		bag.skipBytes(11);
		int item = bag.readInt();
		try (Session.Peer bran = new Session.Peer(rig.boot.port, "bran", "bran123", "Bran")) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(item);
			out.writeInt(1);
			out.writeUTF("集合啦");
			synchronized (rig.boot.canvas) {
				GameMain.loader.sendBytes((byte) -54, bytes.toByteArray());
			}
			assertTrue(rig.run(() -> chatHas("Aria") && chatHas("集合啦"), 3000));
			DataInputStream heard = bran.next(202);
			assertEquals("Aria", heard.readUTF());
		}
	}

	@Test
	public void aBoundRevivePointIsWhereTheWayHomeLeads() throws Exception {
		step(3);
		// -39 [npc]: the point where Aria stands (column 13) is bound
		sendInt(-39, 2002);
		assertTrue(rig.run(() -> chatHas("复活点已经绑定！"), 3000));
		step(3);
		synchronized (rig.boot.canvas) {
			GameMain.loader.sendBytes((byte) -50, new byte[0]);
		}
		assertArrayEquals(new int[] { 13, 10 }, rig.serverPlace());
	}

	@Test
	public void befriendingAndChallengingAPlayerNearby() throws Exception {
		int id;
		// seed: Cid stands on Aria's map and is no friend of hers yet
		try (Session.Peer cid = new Session.Peer(rig.boot.port, "knight", "knight123", "Cid")) {
			id = cid.id;
			sendInt(-96, id);
			assertTrue(rig.run(() -> chatHas("添加好友成功"), 3000));
			assertTrue(new String(DataStore.readBytes("friend", null, 1), "UTF-8").contains("Cid"));
			sendInt(-96, id);
			assertTrue(rig.run(() -> chatHas("对方已经是你好友！"), 3000));
		}
		// gone from the map, he can be challenged no more
		rig.boot.run(500);
		sendInt(-125, id);
		assertTrue(rig.run(() -> chatHas("对象不存在"), 3000));
	}

	@Test
	public void aBuffListReplacesTheTimersOfTheRole() throws Exception {
		// 125 [role id][n] n x {effect, value} [ms]: effects 1 and 24 get timers, 7 none
		deliver(125, rig.role.id, new int[] { 1, 24, 7 }, 60000);
		assertEquals(2, rig.role.getItems().size());
		assertTrue(rig.role.getItems().get(0) instanceof Countdown1);
		deliver(125, rig.role.id, new int[] { 2 }, 60000);
		assertEquals(1, rig.role.getItems().size());
		assertTrue(rig.role.getItems().get(0) instanceof Countdown2);
	}

	/** The side panel shows a timer under the leader's card until its time is up. */
	@Test
	public void aBuffShowsUnderTheCardUntilItsTimeIsUp() throws Exception {
		int before = rig.boot.pixel(30, 78);
		deliver(125, rig.role.id, new int[] { 1 }, 4000);
		assertTrue(rig.run(() -> rig.boot.pixel(30, 78) != before, 2000));
		assertTrue(rig.run(() -> rig.role.getItems().isEmpty(), 5000));
		rig.boot.run(100);
		assertEquals(before, rig.boot.pixel(30, 78));
	}

	/** Hands a buff list to the handler the field registered for id, on the frame loop's thread. */
	private void deliver(int id, int role, int[] effects, long millis) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(role);
		out.writeByte(effects.length);
		for (int e : effects) {
			out.writeByte(e);
			out.writeShort(30);
		}
		out.writeLong(millis);
		synchronized (rig.boot.canvas) {
			((PacketHandler) FieldRig.handlers().get(String.valueOf(id))).handle(new ByteArrayInputStream(bytes.toByteArray()));
		}
	}

	@Test
	public void loggingOutLeavesNothingOfTheField() throws Exception {
		synchronized (rig.boot.canvas) {
			// as the system menu's confirm runs it
			new LogoutAction().onClick();
		}
		rig.boot.run(300);
		assertEquals("GameClient", GameBoot.top().getClass().getSimpleName());
		assertEquals(null, GameScreen.world);
		assertEquals(null, GameScreen.messageHandler);
		assertEquals(null, TeamScreen.chatPanel);
		assertEquals(null, SceneController.actorsById);
		assertTrue(ChatHistory.getChannel(0).isEmpty());
		assertFalse(GameClient.loggedIn);
	}

	private void step(int direction) throws Exception {
		synchronized (rig.boot.canvas) {
			GameMain.loader.sendBytes((byte) 25, new byte[] { (byte) direction });
		}
		rig.boot.run(300);
	}

	private void send(int id, int type, String key) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(type);
		out.writeInt(2002);
		out.writeUTF(key);
		if (type == 3) out.writeByte(0);
		synchronized (rig.boot.canvas) {
			rig.boot.expect(id);
			GameMain.loader.sendBytes((byte) id, bytes.toByteArray());
		}
	}

	private void sendInt(int id, int value) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeInt(value);
		synchronized (rig.boot.canvas) {
			GameMain.loader.sendBytes((byte) id, bytes.toByteArray());
		}
	}

	static boolean chatHas(String part) {
		for (Object m : ChatHistory.getChannel(0)) {
			if (((ChatMessage) m).getBody().contains(part)) return true;
		}
		return false;
	}

	@Test
	public void theMinimapMarksTheQuestGiverThenWhomTheQuestGoesBackTo() throws Exception {
		// seed: the elder (2002, column 20, row 8) gives quest 1_0, which Aria (level 5) may take;
		// she steps (25) to column 27, row 23, out of his sight, and her position (23) asks for the marks
		synchronized (rig.boot.canvas) {
			for (int i = 0; i < 15; i++) GameMain.loader.sendBytes((byte) 25, new byte[] { 3 });
			for (int i = 0; i < 13; i++) GameMain.loader.sendBytes((byte) 25, new byte[] { 1 });
			GameMain.loader.sendBytes((byte) 23, new byte[0]);
		}
		assertTrue(rig.run(() -> rig.role.tileY == 23 && rig.screen.sceneController.getActor("2002") == null && minimapMark(2002) == 1, 8000));
		// taken (87 [1][i32 npc][UTF key]), the next position sync marks him as whom it goes back to
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeInt(2002);
		out.writeUTF("1_0");
		synchronized (rig.boot.canvas) {
			GameMain.loader.sendBytes((byte) 87, bytes.toByteArray());
			GameMain.loader.sendBytes((byte) 23, new byte[0]);
		}
		assertTrue(rig.run(() -> minimapMark(2002) == 3, 5000));
	}

	/** The mark the minimap draws for an NPC (MapMarker: its creature's head mark or its 209 entry), -1 for none. */
	private static int minimapMark(int npc) {
		try {
			for (Object marker : (Vector<?>) GameBoot.field(MiniMapPanel.class, "roles").get(GameScreen.miniMapPanel)) {
				Creature c = (Creature) GameBoot.field(marker.getClass(), "player").get(marker);
				ResourceItem item = (ResourceItem) GameBoot.field(marker.getClass(), "npc").get(marker);
				if (c != null && c.id == npc && c.getSpriteView() != null) return c.getSpriteView().getType();
				if (item != null && item.getId() == npc) return item.getState();
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return -1;
	}
}
