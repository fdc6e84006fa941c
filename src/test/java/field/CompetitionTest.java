package field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.duel.ActionButton;
import app.entity.Creature;
import app.team.TeamScreen;
import testing.GameBoot;
import testing.Session;

/** The competition strip of the field's HUD (gameui/GameView): its totals (216) and leaving (240). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompetitionTest {
	private FieldRig rig;

	@Before
	public void enter() throws Exception {
		rig = new FieldRig("bran", "bran123", "Bran");
	}

	@After
	public void leave() throws Exception {
		GameBoot.stop();
	}

	@Test
	public void theStripShowsTheTotalsAndAskingATeamWhileInItLeavesIt() throws Exception {
		// seed: Bran is in a points competition, 120 points (3 a tick), 60 prestige
		assertTrue(rig.run(() -> TeamScreen.statusBar.isRunning() && TeamScreen.statusBar.getPoints() >= 120, 3000));
		assertEquals(1, TeamScreen.statusBar.mode);
		assertEquals(1, TeamScreen.statusBar.variant);
		assertEquals(60, TeamScreen.statusBar.getCoins());
		// asking Cid (two cells away) to team up, as the actions menu's team button does, first asks to leave
		try (Session.Peer cid = new Session.Peer(rig.boot.port, "knight", "knight123", "Cid")) {
			assertTrue(rig.run(() -> rig.screen.sceneController.getActors().containsKey(String.valueOf(cid.id)), 5000));
			Creature target = rig.screen.sceneController.getActor(String.valueOf(cid.id));
			synchronized (rig.boot.canvas) {
				new ActionButton(rig.screen.sceneController, target, 13, 0, 0, 0, 0, true).onActivate();
			}
			assertTrue(rig.run(() -> GameBoot.top().getClass().getSimpleName().equals("TeamQuitDialog"), 2000));
			rig.boot.tap(419, 372);
			assertTrue(rig.run(() -> !TeamScreen.statusBar.isRunning(), 5000));
			assertEquals(0, TeamScreen.statusBar.mode);
			assertEquals(0, TeamScreen.statusBar.getPoints());
		}
		// the server took him out: asked again, the totals say none entered
		synchronized (rig.boot.canvas) {
			TeamScreen.statusBar.registerHandler();
		}
		rig.boot.run(500);
		assertEquals(2, TeamScreen.statusBar.variant);
		assertEquals(0, TeamScreen.statusBar.mode);
	}
}
