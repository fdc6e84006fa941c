package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.Session.children;
import static testing.Session.get;

import android.graphics.Canvas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import app.ui.cell.Cell;
import app.ui.shop.ImageCache;
import game.mercenary.reshape.MercenaryScreen;
import game.teamduel.TeamMainScreen;
import game.zodiac.GameUtils;
import game.ui.map.MapView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import testing.GameBoot;

/**
 * More of the game screens on the stand-in: the mercenary reshape screen, the team arena's sports
 * tab, the field's radial menu knob.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreScreensTest {
	private Rig rig;

	@After
	public void stop() throws Exception {
		rig.close();
	}

	@Test
	public void reshapeTakesAnOfferForItsGems() throws Exception {
		rig = new Rig("hero.Aria.2=7002,4,1,90,1,0");
		// seed: the reshaper (2005) has the reset item (bit 26) alone in his menu; a tap on him sends 28
		GameMain.loader.sendBytes((byte) 28, new byte[] {0, 0, 0x07, (byte) 0xD5});
		rig.until("the cards", () -> rig.shows("佣兵7001") && rig.shows("佣兵7002"));
		assertTrue("name and grade of each card", rig.shows("佣兵7001普通佣兵7002普通"));
		MercenaryScreen screen = (MercenaryScreen) GameBoot.top();
		// The second card chosen (level 4), its cost comes: 25 of Aria's 30 gems.
		rig.frames(10);
		rig.tap(160, 220);
		rig.frames(20);
		assertEquals(25, get(screen, "data.list.reshapeButton.costLabel.value"));
		Hashtable<?, ?> handlers = (Hashtable<?, ?>) get(GameMain.loader, "handlers");
		for (int round = 0; round < 2; round++) {
			rig.tap(645, 350);
			rig.until("the question", () -> rig.shows("是否重塑佣兵7002的成长值？"));
			rig.tap(420, 372);
			rig.until("the offer and its cost", () -> rig.shows("是否将佣兵重塑为本次的成长属性？") && !handlers.containsKey("68"));
			Object offer = get(screen, "data.offered");
			rig.tap(644, 352);
			rig.until("the second question", () -> rig.shows("您确定将佣兵重塑为本次的成长属性？"));
			rig.tap(420, 372);
			String result = round == 0 ? "重塑成功！" : "重塑失败！";
			rig.until(result + " (in the chat, and a notice that goes)", () -> rig.shows(result) && GameUtils.introScene == null);
			// Taken once: the offer is the record kept. Then 5 gems are left: the second is refused and stays open.
			assertEquals(round == 0, GameBoot.top() == screen);
			assertEquals(round == 0, children(get(screen, "cellOverlay.records")).contains(offer));
		}
		rig.tap(644, 422);
		rig.until("given up", () -> GameBoot.top() == screen);
	}

	@Test
	public void aCardLeftWithTheFingerOnAnotherLosesItsMark() throws Exception {
		rig = new Rig("hero.Aria.2=7002,4,1,90,1,0");
		GameMain.loader.sendBytes((byte) 28, new byte[] {0, 0, 0x07, (byte) 0xD5});
		rig.until("the cards", () -> rig.shows("佣兵7001") && rig.shows("佣兵7002"));
		MercenaryScreen screen = (MercenaryScreen) GameBoot.top();
		Cell first = (Cell) children(get(screen, "listView.cardList")).get(0);
		Cell second = (Cell) children(get(screen, "listView.cardList")).get(1);
		// The finger down on the first card and up on the second, as GameCanvas passes them.
		rig.main.onDrag(first.getDrawX(), first.getDrawY());
		rig.main.onDragAt(0, first.getDrawX(), first.getDrawY());
		rig.frame();
		assertTrue(first.isSelected());
		rig.main.onPress(second.getDrawX(), second.getDrawY());
		rig.main.onPressAt(0, second.getDrawX(), second.getDrawY());
		rig.frame();
		assertFalse("chosen by neither", first.isSelected() || second.isSelected());
	}

	@Test
	public void sportsTabOpensFromLevelTen() throws Exception {
		rig = new Rig();
		// As the feature menu's copy action opens it (app/feature/OpenCopyAction); Aria is level 5.
		GameMain.switchScene(new TeamMainScreen(1));
		rig.until("the notice", () -> rig.shows("该功能尚未开启！") && rig.shows("人物等级达到10级时开启该功能！"));
		GameMain.switchScene(null);
		GameScreen.world.level = 10;
		GameMain.switchScene(new TeamMainScreen(1));
		rig.until("the tab's buttons after the status reply (238)", () -> rig.shows("切换玩家列表刷新"));
		assertFalse(rig.shows("该功能尚未开启！"));
	}

	@Test
	public void radialMenuKnobShowsPressed() throws Exception {
		rig = new Rig();
		Field f = TeamScreen.class.getDeclaredField("slotPanel");
		f.setAccessible(true);
		MapView menu = (MapView) f.get(rig.field.sidePanel);
		int x = menu.getDrawX(), y = menu.getDrawY();
		Image idle = ImageCache.acquireImage("rocker.png", 24), pushed = ImageCache.acquireImage("rockerpush.png", 24);
		// The direction pad's knob draws rocker.png too.
		List<Image> before = drawn();
		assertFalse(before.contains(pushed));
		// The finger down on the knob, as GameCanvas passes it.
		rig.main.onDrag(x, y);
		rig.main.onDragAt(0, x, y);
		List<Image> held = drawn();
		assertEquals(1, Collections.frequency(held, pushed));
		assertEquals(Collections.frequency(before, idle) - 1, Collections.frequency(held, idle));
	}

	/** The images the field draws in one frame. */
	private List<Image> drawn() {
		List<Image> images = new ArrayList<>();
		rig.main.paint(new Graphics(new Canvas(rig.screen)) {
			@Override
			public void drawImage(Image img, int x, int y, int anchor) {
				images.add(img);
				super.drawImage(img, x, y, anchor);
			}
		});
		return images;
	}
}
