package hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.HelpScreen;
import app.activity.reward.SocialMenuScreen;
import app.menu.paged.PagedMenu;
import app.options.OptionsScreen;
import app.ui.menu.entry.ActionMenuButton;
import engine.SceneManager;
import game.ui.GameClient;
import game.zodiac.IntroScene;
import testing.GameBoot;

/** Job 2: the paged action menu of the field, and the title's top bar with its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {
	@Test
	public void pagedMenuOpensItsEntries() throws Exception {
		Game game = new Game().login("Aria");
		// The field's radial menu opens it through its action entry.
		new ActionMenuButton().activate();
		game.frames(2);
		assertTrue(GameBoot.top() instanceof PagedMenu);
		// Ranking opens the social menu and the paged menu closes.
		game.tap(295, 309);
		assertTrue(GameBoot.top() instanceof SocialMenuScreen);
		SceneManager.switchScene(null);
		assertFalse(GameBoot.top() instanceof PagedMenu);

		// The daily reward is locked below level 3 (no role yet): the hint shows instead.
		new ActionMenuButton().activate();
		game.frames(2);
		game.tap(199, 309);
		assertTrue(GameBoot.top() instanceof IntroScene);
		game.frame();
		assertTrue(game.texts.toString(), game.shows("人物等级达到3级时开启该功能"));
	}

	@Test
	public void titleBarSlidesInAndItsButtonsOpenHelpAndOptions() throws Exception {
		Game game = new Game();
		GameClient title = new GameClient(null);
		SceneManager.resetStack(title);
		// The server list sets more/help/volume at y 3; they slide in from 115 px above.
		game.frames(2);
		game.tap(638 + 40, 3 + 30);
		assertFalse(GameBoot.top() instanceof HelpScreen);
		game.frames(12);
		game.tap(638 + 40, 3 + 30);
		assertTrue(GameBoot.top() instanceof HelpScreen);
		SceneManager.switchScene(null);
		assertEquals(title, GameBoot.top());
		game.tap(771 + 40, 3 + 30);
		assertTrue(GameBoot.top() instanceof OptionsScreen);
	}
}
