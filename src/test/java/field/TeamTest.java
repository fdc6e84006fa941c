package field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.duel.ActionButton;
import app.duel.DuelScreen;
import app.entity.Creature;
import game.autowalk.AutoWalkButton;
import game.autowalk.AutoWalkManager;
import net.valroza.PacketHandler;
import platform.ui.graphics.Image;
import testing.GameBoot;
import testing.Session;
import ui.battle.BattlePanel;

/** The side panel of the field: party cards, minimap, direction pad and auto-walk. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamTest {
	private FieldRig rig;

	@Before
	public void enter() throws Exception {
		rig = new FieldRig();
	}

	@After
	public void leave() throws Exception {
		GameBoot.stop();
	}

	private int cardPixel() {
		return rig.boot.screen.getPixel(200 * 5 / 4, 45 * 5 / 4);
	}

	@Test
	public void aJoinGivesACardAndAKickWithItsConfirmTakesItAway() throws Exception {
		int empty = cardPixel();
		// seed: Cid (knight) two cells from Aria asks to join her (80 [her id])
		try (Session.Peer cid = new Session.Peer(rig.boot.port, "knight", "knight123", "Cid")) {
			cid.send(80, rig.role.id);
			assertTrue(rig.run(() -> rig.role.party != null && rig.role.party.getMemberCount() == 2, 5000));
			rig.boot.run(200);
			assertNotEquals(empty, cardPixel());
			// his card dragged below the panel asks to kick him; OK sends 81 [1][his id]
			rig.drag(200, 45, 200, 300, 0);
			assertTrue(rig.run(() -> GameBoot.top().getClass().getSimpleName().equals("KickConfirmDialog"), 2000));
			rig.boot.tap(419, 372);
			assertTrue(rig.run(() -> rig.role.party == null, 5000));
			DataInputStream kicked = cid.next(81);
			assertEquals(0, kicked.readByte());
			assertEquals(rig.role.id, kicked.readInt());
			assertEquals(cid.id, kicked.readInt());
			assertEquals(1, kicked.readByte());
			rig.boot.run(200);
			assertEquals(empty, cardPixel());
		}
	}

	/** A tap on Cid walks up to him and opens his menu (chat, trade, team, challenge, friend); its team button makes the party. */
	@Test
	public void aTappedPlayersMenuTeamsUp() throws Exception {
		try (Session.Peer cid = new Session.Peer(rig.boot.port, "knight", "knight123", "Cid")) {
			assertTrue(rig.run(() -> rig.screen.sceneController.getActor(String.valueOf(cid.id)) != null, 5000));
			rig.boot.run(300);
			app.entity.Creature him = rig.screen.sceneController.getActor(String.valueOf(cid.id));
			rig.boot.tap(him.screenX, him.screenY - 20);
			assertTrue(rig.run(() -> GameBoot.top() instanceof DuelScreen, 5000));
			DuelScreen menu = (DuelScreen) GameBoot.top();
			assertEquals(5, menu.actions.size());
			// the team button (the third) where the two before it are not
			ActionButton team = (ActionButton) menu.actions.options.get(2), trade = (ActionButton) menu.actions.options.get(1);
			int y = (team.getPanel().getTop() + team.getPanel().getBottom()) / 2, x = 0;
			while (!team.isHit(x, y) || trade.isHit(x, y)) x++;
			rig.boot.tap(x + 2, y);
			assertTrue(rig.run(() -> rig.role.party != null && rig.role.party.getMemberCount() == 2, 5000));
		}
	}

	/** A party list (26, flag 1) led by a player not yet seen makes him and gives his party to the others. */
	@Test
	public void aPartyLedByAnUnseenPlayerIsSharedByItsMembers() throws Exception {
		try (Session.Peer cid = new Session.Peer(rig.boot.port, "knight", "knight123", "Cid")) {
			String leader = "990001", member = String.valueOf(cid.id);
			assertTrue(rig.run(() -> rig.screen.sceneController.getActor(member) != null, 5000));
			// Cid's own details, their last byte (no party) replaced by a list of two: the leader, then Cid
			cid.send(26, cid.id);
			byte[] details = cid.next(26).readAllBytes();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.write(details, 0, details.length - 1);
			out.write(new byte[] { 1, 2 });
			out.writeInt(Integer.parseInt(leader));
			out.write(new byte[] { 13, 10, 0 });
			out.writeInt(cid.id);
			out.write(new byte[] { 12, 14, 0 });
			synchronized (rig.boot.canvas) {
				((PacketHandler) FieldRig.handlers().get("26")).handle(new ByteArrayInputStream(bytes.toByteArray()));
			}
			Creature first = rig.screen.sceneController.getActor(leader);
			assertNotNull(first.party);
			assertSame(first.party, rig.screen.sceneController.getActor(member).party);
		}
	}

	@Test
	public void thePadWalksUntilLetGoAndTheMinimapOpensTheMap() throws Exception {
		// the pad sits in the bottom left corner; held to the right, the player walks right
		rig.drag(42, 616, 90, 616, 600);
		assertTrue(rig.run(() -> rig.role.isIdle() && rig.role.tileX > 12, 3000));
		int col = rig.role.tileX;
		assertTrue(col > 12);
		assertEquals(10, rig.role.tileY);
		rig.boot.run(500);
		assertEquals(col, rig.role.tileX);
		// the map (smaller than the minimap's view) has its last row (at y 140) drawn as the rows above
		assertEquals(rig.boot.pixel(880, 137), rig.boot.pixel(880, 140));
		rig.drag(850, 150, 850, 150, 0);
		assertTrue(rig.run(() -> GameBoot.top() instanceof BattlePanel, 2000));
		// the map (40 x 30 cells, centred) with the player's square on its cell, and the shopkeeper's
		// mark (209: column 16, row 6) on his cell, not on the cell with the two swapped
		rig.boot.run(200);
		Image map = (Image) GameBoot.field(BattlePanel.class, "map").get(GameBoot.top());
		int left = (960 - map.getWidth()) / 2, top = (640 - map.getHeight()) / 2, cw = map.getWidth() / 40, ch = map.getHeight() / 30;
		assertTrue(red(rig.boot.pixel(left + col * cw, top + 10 * ch)) > 0xB0);
		assertTrue(red(rig.boot.pixel(left + 16 * cw, top + 6 * ch)) > 0xB0);
		assertTrue(red(rig.boot.pixel(left + 6 * cw, top + 16 * ch)) < 0x80);
	}

	@Test
	public void thePadHeldAgainstTheWallKeepsThePlayerInFrontOfIt() throws Exception {
		// held to the left, the player walks up to the seed's wall down column 9 and stays there
		rig.drag(60, 616, 12, 616, 3000);
		assertTrue(rig.run(() -> rig.role.isIdle(), 3000));
		assertEquals(10, rig.role.tileX);
		assertEquals(10, rig.role.tileY);
	}

	private static int red(int rgb) {
		return rgb >> 16 & 0xFF;
	}

	@Test
	public void autoWalkRunsOnTheServersTimeAndStops() throws Exception {
		AutoWalkButton button = rig.screen.sidePanel.moreButton.slot;
		int x = (button.getX() + button.getLeft()) / 2, y = (button.getTop() + button.getBottom()) / 2;
		rig.boot.tap(x, y);
		// 146 [0][0][ms]: the seed's 60 minutes
		assertTrue(rig.run(() -> AutoWalkManager.isAutoWalkReady(), 2000));
		assertTrue(app.game.GameResetter.timeLimit > 3500);
		int[] start = { rig.role.tileX, rig.role.tileY };
		assertTrue(rig.run(() -> rig.role.tileX != start[0] || rig.role.tileY != start[1], 5000));
		rig.boot.run(500);
		rig.boot.tap(x, y);
		assertTrue(rig.run(() -> !AutoWalkManager.isAutoWalkReady(), 2000));
		assertTrue(rig.run(() -> rig.role.isIdle(), 2000));
		rig.boot.run(300);
		// the server followed every step
		assertArrayEquals(new int[] { rig.role.tileX, rig.role.tileY }, rig.serverPlace());
	}
}
