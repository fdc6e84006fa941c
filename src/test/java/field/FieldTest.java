package field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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
import testing.GameBoot;
import testing.Session;

/**
 * The field as the player gets it from the stand-in server: its map and the player on it, walking
 * by a tap, and other players coming, walking and leaving.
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
}
