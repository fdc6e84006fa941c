package hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.entity.Creature;
import app.game2.GameMain;
import app.screen.MainScreen;
import app.screen.ServerSyncScreen;
import app.ui.menu.entry.GearMenuButton;
import app.ui.pack.ItemPanel;
import engine.Scene;
import testing.GameBoot;

/** Job 5: restore sync, the GM message form and the game settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedScreensTest {
	@Test
	public void restoreSyncAsksTheServerAndShowsTheQuote() throws Exception {
		Game game = new Game().login("Aria");
		// As the target menu's reply action does, for the role itself (level 5: 180 hp, 90 mp).
		GameMain.switchScene(new ServerSyncScreen(null, new Creature(game.roleId, 10, 12, (byte) 1)));
		game.frame();
		assertFalse(game.shows("体力"));
		game.until("the quote (164)", () -> game.shows("体力"));
		assertTrue(game.shows("体力(Max 180)HP180"));
		assertTrue(game.shows("魔力(Max 90)MP90"));
	}

	@Test
	public void gmMessageFormWritesToTheMasterAndCloses() throws Exception {
		Game game = new Game().login("Aria");
		Scene base = GameBoot.top();
		// As the system menu's GM entry does.
		MainScreen form = new MainScreen();
		GameMain.switchScene(form);
		game.frame();
		assertTrue(game.shows("Master"));
		game.tap(742, 132);
		assertEquals(base, GameBoot.top());
	}

	@Test
	public void gameSettingsShowTheSystemOptions() throws Exception {
		Game game = new Game().login("Aria");
		// The radial menu's gear entry opens the settings once the system menu has loaded.
		new GearMenuButton().activate();
		assertTrue(GameBoot.top() instanceof ItemPanel);
		game.until("the settings", () -> game.shows("游戏设置"));
		assertTrue(game.shows("系统选项"));
	}
}
