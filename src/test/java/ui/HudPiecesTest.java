package ui;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.screen.GameScreen;
import testing.GameBoot;

/** The map HUD's pieces of app/ui (toolbar) as the field's screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HudPiecesTest {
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
	public void chatScreensExitTabClosesIt() throws Exception {
		// the chat scene as the field's menu bar opens it; its sixth tab, 119 px after the fifth, is the exit
		GameScreen chat = new GameScreen();
		game.open(chat);
		assertSame(chat, GameBoot.top());
		game.tap(875, 55);
		assertNotSame(chat, GameBoot.top());
	}
}
