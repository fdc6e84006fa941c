package hud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.home.HomePanel;
import app.ui.login2.ActivateHandler;
import app.ui.role.RoleSelectScreen;
import engine.SceneManager;
import game.ui.GameClient;
import testing.GameBoot;

/** Job 6: the role cards of the role select, and the error notice that returns to the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest {
	@Test
	public void roleCardShowsTheRoleFromTheRoleList() throws Exception {
		Game game = new Game();
		GameClient title = new GameClient(null);
		SceneManager.resetStack(title);
		game.frames(3);
		game.login(null);
		// As the login reply does: the role select asks for the role list (13) and makes the cards.
		new RoleSelectScreen(title).setListener(null);
		game.until("the card", () -> game.shows("Aria"));
		// Name, level 5, exp to the next level (2500 - 1200), profession, constellation, knighthood,
		// prestige.
		assertTrue(game.texts.toString(), game.shows("Aria51300法师狮子平民30"));
	}

	@Test
	public void errorNoticeSlidesInAndGoesBackToTheTitle() throws Exception {
		Game game = new Game();
		GameClient title = new GameClient(null);
		SceneManager.resetStack(title);
		// An account not yet activated (seed: fresh) asks for its activation; the server grants it,
		// but no account was ever typed on this device to log in with.
		try {
			game.login("fresh", "fresh123", null);
			throw new IllegalStateException("fresh is not active");
		} catch (AssertionError refused) {
			// login2.LoginHandler opens the activation on this refusal.
		}
		GameClient.setAccount(null);
		new ActivateHandler(null).sendActivation();
		game.until("the notice", () -> GameBoot.top() instanceof HomePanel);
		assertTrue(game.shows("用户名错误，游戏激活失败"));
		// It starts off the right edge: its back button is not there yet.
		game.tap(BACK_X, BACK_Y);
		assertTrue(String.valueOf(GameBoot.top()), GameBoot.top() instanceof HomePanel);
		game.frames(60);
		game.tap(BACK_X, BACK_Y);
		assertTrue(String.valueOf(GameBoot.top()), GameBoot.top() instanceof GameClient);
		assertNotSame(title, GameBoot.top());
		assertFalse(GameBoot.top() instanceof HomePanel);
	}

	/** The notice's back button, once the notice is centred. */
	static final int BACK_X = 478, BACK_Y = 500;
}
