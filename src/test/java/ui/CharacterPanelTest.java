package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.activity.reward.JobDetailScene;
import app.activity.reward.RuneWindow;
import app.ui.equip.GamePanel;
import app.ui.pack.PackDialog;
import app.ui.shop.ImageCache;
import engine.GameCanvas;
import game.ui.map.MapView;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import ysj.main.DisplayConfig;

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
	public void fieldMenuShowsTheFigureIconAndItOpensThePanel() throws Exception {
		// the field's six-entry menu, placed as TeamScreen places it; the figure entry sits 11, 3 from its top left
		MapView menu = new MapView(GameCanvas.screenWidth - 20,
				(int) (GameCanvas.screenHeight - DisplayConfig.scale * 20.0F / 640.0F), 40);
		int x = menu.getX() + 11 + 24, y = menu.getTop() + 3 + 24;
		Bitmap screen = Bitmap.createBitmap(GameCanvas.screenWidth, GameCanvas.screenHeight, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics(new Canvas(screen));
		menu.paint(g);
		Bitmap icon = ImageCache.getImage("menu_icon_figure_small.png", 24).getBitmap();
		assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), screen.getPixel(x, y));
		// a tap on it, as GameScreen passes it on: the entry runs two paints after the finger lifts
		menu.handlePress(x, y);
		menu.handleRelease(x, y);
		menu.paint(g);
		menu.paint(g);
		game.frame();
		assertTrue(GameBoot.top() instanceof GamePanel);
	}

	@Test
	public void equipTabPutsOnAndTakesOffWhatTheServerKeeps() throws Exception {
		game.open(new GamePanel(1));
		game.until("the worn bronze sword", () -> game.shows("青铜剑"));
		// the bag's first cell holds the iron sword (weapons first); 装备 puts it on, the bronze one goes to the bag
		game.until("its description", () -> game.tapShows(634, 128, "攻击：20"));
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
			return !(GameBoot.top() instanceof GamePanel);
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
			return GameBoot.top() instanceof GamePanel;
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
	public void stateTabsTacticsShowTheRolesOwnWordsAndSlots() throws Exception {
		game.fetch("skill.dat");
		game.open(new GamePanel(0));
		game.until("Aria's state", () -> game.shows("Aria"));
		// 战术: the role's own words (73) and slots (-5)
		game.until("the words and slots", () -> game.tapShows(426, 64, "Attack") && game.shows("需要开启"));
	}

	@Test
	public void changeTabOpensAProfessionsJobsOnceTheStandingArrives() throws Exception {
		// the tab opens from level 30; it takes input once the standing (-35) has come
		app.game3.GameScreen.world.level = 30;
		app.game3.GameScreen.world.unitLevel = 30;
		game.fetch("skill.dat");
		game.fetch("profess1.dat");
		game.open(new GamePanel(2));
		// the first profession's passive skills in its learned rows (SkillEntry's state)
		game.until("the professions", () -> game.shows("牧师") && game.shows("Lv01"));
		game.until("the priest's jobs", () -> {
			game.tap(102, 200);
			return GameBoot.top() instanceof JobDetailScene;
		});
	}

	@Test
	public void destinyWheelSpendsATicketOnADraw() throws Exception {
		game.open(new GamePanel(3));
		game.until("three tickets", () -> game.shows("抽奖券  x3"));
		// input waits while the wheel loads: tap again only while no draw has gone out (its loading
		// screen, then the prize, come over the panel)
		game.until("the draw", () -> {
			game.tap(760, 272);
			return !(GameBoot.top() instanceof GamePanel);
		});
		// a luck cell doubles the luck and draws again at once, on another ticket, until one pays: a spin
		// at a time, till the prize or the next draw's count (the shown count less one) shows
		for (int left = 2; !game.shows("获得"); left--) {
			String next = "抽奖券  x" + (left - 1);
			game.until("a prize", () -> game.shows("获得") || game.shows(next));
		}
		game.tap(480, 368);
		game.until("fewer tickets", () -> GameBoot.top() instanceof GamePanel && !game.shows("抽奖券  x3"));
		Matcher shown = Pattern.compile("抽奖券  x(\\d+)").matcher(String.join("", game.texts));
		assertTrue(shown.find());
		// opened again, the panel shows what the server kept
		game.until("the panel closed", () -> {
			game.tap(602, 573);
			return !(GameBoot.top() instanceof GamePanel);
		});
		game.open(new GamePanel(3));
		game.until("the tickets the server kept", () -> game.shows("抽奖券  x" + shown.group(1)));
	}

	@Test
	public void destinyTabShowsTheRuneGroupsOfTheServersRuneDat() throws Exception {
		// rune.dat (8) as the resource download stores it; the seed's two groups, fire's rune adds 5 attack
		game.send(8, "rune.dat");
		DataInputStream part = new DataInputStream(new ByteArrayInputStream(game.await(8)));
		part.readUTF();
		part.readInt();
		part.readInt();
		byte[] file = new byte[part.readUnsignedShort()];
		part.readFully(file);
		Game.writeFile("rune.dat", file);
		game.open(new GamePanel(3));
		game.until("the rune groups", () -> game.shows("火之魂") && game.shows("水之魂") && game.shows("攻击+5"));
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
			return GameBoot.top() instanceof RuneWindow;
		});
		game.tap(736, 178);
		game.tap(426, 64);
	}
}
