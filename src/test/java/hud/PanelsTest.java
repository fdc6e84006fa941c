package hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.ResultScreen;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.sacrifice.forge.ForgeWindow;
import app.shop.net.RechargeScreen;
import app.ui.layout.BaseView;
import dialog.InputDialog;
import moveber.game.R;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import ysj.main.GameActivity;

/**
 * Job 7: the result panel with its countdown (game.hud), the shop tab bar, paged text, text input,
 * and the unit info panel with the card and level badge of game.ui.hud / game.ui.badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
	@Test
	public void resultPanelCountsUpThenCountsDownAndCloses() throws Exception {
		Game game = new Game().login("knight", "knight123", null);
		GameScreen field = game.field("Cid");
		// The server's notice 145 of type 5: won, 120 points, 30 coins, 7 prestige, no goods.
		game.deliver(145, new byte[] { 5, 0, 0, 0, 0, 120, 0, 0, 0, 30, 0, 0, 0, 7, 0, 0 });
		game.until("the result", () -> GameBoot.top() instanceof ResultScreen);
		// A tap ends the count-up, the next one the countdown; the panel then shows "done" for a
		// few frames and the next tap closes it.
		game.tap(480, 320);
		assertTrue(GameBoot.top() instanceof ResultScreen);
		game.tap(480, 320);
		assertTrue(GameBoot.top() instanceof ResultScreen);
		game.frames(5);
		game.tap(480, 320);
		assertEquals(field, GameBoot.top());
	}

	@Test
	public void shopTabBarSwitchesToTheMallAndItsExitTabLeaves() throws Exception {
		Game game = new Game().login("Aria");
		engine.Scene before = GameBoot.top();
		// As the recharge buttons open it.
		GameMain.switchScene(new RechargeScreen());
		RechargeScreen shop = (RechargeScreen) GameBoot.top();
		game.until("the recharge rows", () -> game.shows("60宝石"));
		game.frames(30);
		BaseView[] tabs = shop.window.tabBar.tabs;
		assertNull("tabs 2 and 3 have no action", tabs[2]);
		game.tap(tabs[1].getDrawX(), tabs[1].getDrawY());
		java.lang.reflect.Field content = RechargeScreen.class.getDeclaredField("content");
		content.setAccessible(true);
		game.until("the mall", () -> {
			try {
				return content.get(shop) instanceof app.craft.ui.ShopScreen;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		game.frames(30);
		game.tap(tabs[4].getDrawX(), tabs[4].getDrawY());
		assertEquals(before, GameBoot.top());
	}

	@Test
	public void pagedTextWrapsANoticeInsideItsFrame() throws Exception {
		Game game = new Game();
		// As ad.follow.FollowController tells that a player can't be followed.
		String text = "不能跟随“一位名字很长很长很长的玩家”";
		GameMain.switchScene(new ad.follow.MessageDialog(text, 480, 320, 200, 80, 3));
		List<int[]> chars = new ArrayList<>();
		StringBuilder drawn = new StringBuilder();
		Graphics g = new Graphics(new Canvas(Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888))) {
			@Override
			public void drawChar(char c, int x, int y, int anchor) {
				drawn.append(c);
				chars.add(new int[] { x, y });
				super.drawChar(c, x, y, anchor);
			}
		};
		GameBoot.top().paint(g);
		// The frame is 200 x 80 around (480, 320): the text is 184 wide from 8 in, one page of it.
		assertTrue(drawn.toString(), text.startsWith(drawn.toString()) && drawn.length() > 8);
		int lines = 0, lastY = -1;
		for (int[] c : chars) {
			assertTrue(c[0] + " out of the frame", c[0] >= 388 && c[0] < 572);
			if (c[1] != lastY) lines++;
			lastY = c[1];
		}
		assertTrue("wrapped, in " + lines + " lines", lines >= 2);
		// Any touch closes it.
		game.tap(10, 10);
		assertFalse(GameBoot.top() instanceof ad.follow.MessageDialog);
	}

	@Test
	public void inlineTextInputKeepsItsLengthAndBackCancels() throws Exception {
		new Game();
		List<String> sent = new ArrayList<>();
		int views = GameActivity.rootLayout.getChildCount();
		// As the chat and mail fields open it: a layout added above the game's view.
		new InputDialog("输入好友的名称", R.layout.chatinput, R.id.chatEditText, 4, input -> sent.add(input.getText().toString()));
		new InputDialog("输入好友的名称", R.layout.chatinput, R.id.chatEditText, 4, input -> sent.add(input.getText().toString()));
		assertEquals("a second input replaces the first", views + 1, GameActivity.rootLayout.getChildCount());
		EditText field = GameActivity.activity.findViewById(R.id.chatEditText);
		field.setText("一二三四五六");
		assertEquals("一二三四", field.getText().toString());
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(views, GameActivity.rootLayout.getChildCount());
		assertTrue(sent.isEmpty());
	}

	@Test
	public void altarShowsTheHeroInItsSlotAndItsUnitInfo() throws Exception {
		Game game = new Game().login("Aria");
		// As the duel menu's detail action opens the sacrifice altar.
		GameMain.switchScene(new ForgeWindow(2001));
		engine.Scene altar = GameBoot.top();
		game.until("the heroes", () -> game.shows("佣兵7001"));
		game.frames(30);
		Object form = Game.get(altar, "content");
		BaseView hero = (BaseView) Game.child(Game.get(form, "materialList.list"), 0);
		game.tap(hero.getDrawX(), hero.getDrawY());
		// The hero stands in the altar's card slot (game.ui.hud.ItemCard); a tap on it shows its
		// unit info (game.ui.hud.UnitInfoPanel): name, job, and the growth rows of its stats.
		BaseView slot = (BaseView) Game.get(form, "confirmButton.equipSlot");
		game.frames(2);
		// Its level badge (game.ui.badge.LevelFiveBadge) spells the hero's level in digit glyphs.
		StringBuilder badge = new StringBuilder();
		slot.paint(new Graphics(new Canvas(Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888))) {
			@Override
			public void drawImage(platform.ui.graphics.Image img, int x, int y, int anchor) {
				for (char d = '0'; d <= '9'; d++) {
					if (img == app.ui.shop.ImageCache.acquireImage("number_m_" + d + ".png", 8)) badge.append(d);
				}
				super.drawImage(img, x, y, anchor);
			}
		});
		assertEquals(String.valueOf(((app.model.data.Equipment) Game.get(slot, "item")).getLevel()), badge.toString());
		game.tap(slot.getDrawX(), slot.getDrawY());
		game.until("the unit info", () -> GameBoot.top() != altar && game.shows("力量 "));
		assertTrue(game.texts.toString(), game.shows("佣兵7001"));
	}
}
