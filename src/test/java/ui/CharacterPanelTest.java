package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.JobPanel2;
import app.activity.reward.RuneWindow;
import app.ui.equip.GamePanel;
import app.ui.pack.PackDialog;

/** The character panel (app/ui/equip/GamePanel) on the stand-in server, logged in as Aria. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharacterPanelTest {
	private Game game;

	@Before
	public void start() throws Exception {
		game = new Game();
	}

	@After
	public void stop() throws Exception {
		game.close();
	}

	@Test
	public void equipTabPutsOnAndTakesOffWhatTheServerKeeps() throws Exception {
		game.open(new GamePanel(1));
		game.until("the worn bronze sword", () -> game.shows("青铜剑"));
		// the bag's third cell holds the iron sword; 装备 puts it on, the bronze one goes to the bag
		game.until("its description", () -> game.tapShows(732, 128, "攻击：20"));
		game.tap(650, 64);
		game.until("the iron sword worn", () -> game.shows("铁剑"));
		assertFalse(game.shows("青铜剑"));
		// the weapon slot, then 解除: the slot is empty again
		game.until("an empty weapon slot", () -> {
			game.tap(344, 188);
			return game.tapShows(874, 64, "武器") && !game.shows("铁剑");
		});
		// the exit tab closes the panel; the server kept the change: opened again, no weapon worn
		game.until("the panel closed", () -> {
			game.tap(602, 573);
			return !(Game.top() instanceof GamePanel);
		});
		game.open(new GamePanel(1));
		// attack 25, defence 15, magic attack 18: level 5 with nothing worn
		game.until("the stats with no weapon", () -> game.shows("251518"));
	}

	@Test
	public void anItemTheServerDoesNotKnowShowsAnErrorAndKeepsThePanel() throws Exception {
		game.open(new GamePanel(1));
		// a bag cell's item window, as SkillRangeHandler opens it, for an item gone from the server
		PackDialog window = new PackDialog(99999, 480, 320, 24);
		game.until("the error", () -> game.shows("物品信息错误"));
		assertTrue(window.isClosed());
		// the notice closes on a tap, and the panel is still there under it
		game.until("the panel under the notice", () -> {
			game.tap(480, 320);
			return Game.top() instanceof GamePanel;
		});
	}

	@Test
	public void stateTabShowsTheRoleItsTitleAndSkills() throws Exception {
		game.close();
		game = new Game("skills.Aria=21:3");
		Game.writeFile("skill.dat", Files.skills(21, "烈焰斩"));
		game.open(new GamePanel(0));
		game.until("Aria's state", () -> game.shows("Aria") && game.shows("平民") && game.shows("180/180"));
		game.until("her skill", () -> game.shows("烈焰斩"));
	}

	@Test
	public void changeTabOpensAProfessionsJobsOnceTheStandingArrives() throws Exception {
		// the tab opens from level 30; it takes input once the standing (-35) has come
		app.game3.GameScreen.world.level = 30;
		game.open(new GamePanel(2));
		game.until("the professions", () -> game.shows("牧师"));
		game.until("the priest's jobs", () -> {
			game.tap(102, 200);
			return Game.top() instanceof JobPanel2;
		});
	}

	@Test
	public void destinyWheelSpendsATicketOnADraw() throws Exception {
		game.open(new GamePanel(3));
		game.until("three tickets", () -> game.shows("抽奖券  x3"));
		// input waits while the wheel loads: tap again only when a tap brought no prize within a second
		game.until("a prize", () -> {
			game.tap(760, 272);
			for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; game.frame()) {
				if (game.shows("获得")) return true;
			}
			return false;
		});
		game.tap(480, 368);
		game.until("two tickets left", () -> game.shows("抽奖券  x2"));
	}

	@Test
	public void skillTreeCardUnlockedWithGemsStaysUnlocked() throws Exception {
		Game.writeFile("rune.dat", Files.runes("火之魂", "水之魂"));
		game.open(new GamePanel(3));
		game.until("the rune cards", () -> game.shows("火之魂") && game.shows("水之魂"));
		unlockFirstCard();
		game.until("the price", () -> game.shows("20宝石"));
		game.tap(420, 372);
		// opened again, the server says the card is unlocked: unlocking it again is refused here
		game.tap(602, 573);
		game.open(new GamePanel(3));
		game.until("the rune cards", () -> game.shows("火之魂"));
		unlockFirstCard();
		game.until("the refusal", () -> game.shows("该强魂已经被激活"));
	}

	/** Picks the first card (its rune window opens; closed again), then 灵魂解锁. */
	private void unlockFirstCard() throws InterruptedException {
		game.until("the rune window", () -> {
			game.tap(300, 128);
			return Game.top() instanceof RuneWindow;
		});
		game.tap(736, 178);
		game.tap(426, 64);
	}
}
