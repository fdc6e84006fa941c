package field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.TeleportPanel;
import app.entity.Creature;
import app.entity.SceneController;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.lookup.ActionFactory;
import app.lookup.ActionSprite;
import testing.GameBoot;
import testing.Session;
import ui.field.Actor;
import ui.field.GatherTask;

/**
 * The field as the player gets it from the stand-in server: its map and the player on it, walking
 * by a tap, and other players coming, walking and leaving; map objects a tap reaches (seed: a gather
 * point, object 4, at column 14, row 7; a teleport point, object 1, at column 17, row 12, opening
 * map 1's points).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldTest {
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
	public void theMapShowsThePlayerWhereTheServerPutIt() {
		// seed: Aria on map 1 at column 12, row 10; the seed's wall runs down column 9 from row 7
		assertEquals(12, rig.role.tileX);
		assertEquals(10, rig.role.tileY);
		int ground = rig.pixel(12, 5, 0, 0);
		assertNotEquals(ground, rig.pixel(9, 10, 0, 0));
		assertEquals(ground, rig.pixel(10, 10, 0, 0));
		// the player's figure stands on its cell
		assertNotEquals(ground, rig.pixel(12, 10, 0, -24));
	}

	@Test
	public void aMapObjectStandsWhereTheServerPutsIt() throws Exception {
		// seed: object 9, a tree (sprite 1 of mapObject.data), at column 30, row 24, out of sight;
		// Aria steps (25) to column 27, row 23 and her position (23) brings the field there
		synchronized (rig.boot.canvas) {
			for (int i = 0; i < 15; i++) GameMain.loader.sendBytes((byte) 25, new byte[] { 3 });
			for (int i = 0; i < 13; i++) GameMain.loader.sendBytes((byte) 25, new byte[] { 1 });
			GameMain.loader.sendBytes((byte) 23, new byte[0]);
		}
		assertTrue(rig.run(() -> rig.role.tileX == 27 && rig.role.tileY == 23 && rig.screen.board.getObjects().containsKey("9"), 8000));
		rig.boot.run(500);
		int ground = rig.pixel(28, 20, 0, 0);
		assertNotEquals(ground, rig.pixel(30, 24, 0, 0));
		assertEquals(ground, rig.pixel(30, 23, 0, 0));
	}

	@Test
	public void aTapWalksAroundTheWallAndTheServerKeepsThePlace() throws Exception {
		rig.tap(6, 10);
		assertTrue(rig.run(() -> rig.role.tileX == 6 && rig.role.tileY == 10 && rig.role.isIdle(), 10000));
		assertArrayEquals(new int[] { 6, 10 }, rig.serverPlace());
	}

	@Test
	public void anotherPlayerComesWalksAndLeaves() throws Exception {
		String key;
		try (Session.Peer bran = new Session.Peer(rig.boot.port, "bran", "bran123", "Bran")) {
			key = String.valueOf(bran.id);
			// seed: Bran at column 14, row 12; his details (26) name him
			assertTrue(rig.run(() -> rig.screen.sceneController.getActor(key) != null
					&& rig.screen.sceneController.getActor(key).getInfo() != null
					&& "Bran".equals(rig.screen.sceneController.getActor(key).getInfo().getName()), 5000));
			Creature other = rig.screen.sceneController.getActor(key);
			assertEquals(14, other.tileX);
			assertEquals(12, other.tileY);
			// a step to the right (3) moves him on this screen too
			bran.send(25, (byte) 3);
			assertTrue(rig.run(() -> other.tileX == 15 && other.isIdle(), 5000));
			rig.boot.run(300);
			int ground = rig.pixel(12, 5, 0, 0);
			assertNotEquals(ground, rig.pixel(15, 12, 0, -24));
		}
		// leaving (24) takes him off the map
		assertTrue(rig.run(() -> !SceneController.actorsById.containsKey(key), 5000));
	}

	/**
	 * Tapped, the gather point is walked up to and asked (92); the server gathers it (91, 93): its
	 * herbs' name shows over it and they are in the bag. Tapped again it is picked clean.
	 */
	@Test
	public void theGatherPointGivesItsHerbsOnce() throws Exception {
		GatherTask point = (GatherTask) rig.screen.board.getObjects().get("4");
		rig.tap(14, 7);
		assertTrue(rig.run(() -> "草药".equals(field(point, GatherTask.class, "itemName")), 10000));
		rig.boot.send(41);
		assertTrue(new String(rig.boot.await(41), StandardCharsets.UTF_8).contains("草药"));
		assertTrue(rig.run(() -> !rig.screen.isBusy(), 10000));
		rig.tap(14, 7);
		assertTrue(rig.run(() -> "已经被采光了！".equals(field(point, Actor.class, "caption")), 10000));
	}

	/** A blocker listed after the teleport point in the object table still blocks its own tile. */
	@Test
	public void aTileBehindTheTeleportPointInTheTableStaysBlocked() throws Exception {
		synchronized (rig.boot.canvas) {
			// the gather point (row 7, column 14) under id 0, which the table lists after the teleport point's 1
			@SuppressWarnings("unchecked")
			Hashtable<Object, Object> objects = rig.screen.board.getObjects();
			objects.put("0", objects.remove("4"));
			assertTrue(rig.screen.board.hasObjectAt(7, 14));
		}
	}

	/** The gathering action (7) plays its three card frames five times over, then ends. */
	@Test
	public void theGatheringActionEndsAfterFiveRoundsOfItsCards() {
		synchronized (rig.boot.canvas) {
			ActionSprite gathering = ActionFactory.create(7);
			for (int i = 0; i < 59; i++) gathering.advance();
			assertFalse(gathering.isFinished());
			gathering.advance();
			assertTrue(gathering.isFinished());
		}
	}

	/** Walking onto the teleport point opens its points; the mine's takes the role there. */
	@Test
	public void theTeleportPointTakesTheRoleToAnotherPoint() throws Exception {
		rig.tap(17, 12);
		assertTrue(rig.run(() -> GameBoot.top() instanceof TeleportPanel, 10000));
		rig.boot.run(500);
		// the second row, 矿洞 (column 30, row 20)
		rig.boot.tap(240, 200);
		assertTrue(rig.run(() -> GameScreen.world.tileX == 30 && GameScreen.world.tileY == 20, 10000));
		assertArrayEquals(new int[] { 30, 20 }, rig.serverPlace());
	}

	private static Object field(Object owner, Class<?> type, String name) {
		try {
			return GameBoot.field(type, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
