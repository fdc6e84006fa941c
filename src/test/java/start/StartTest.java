package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.game2.GameMain;
import engine.Scene;
import game.ui.GameClient;
import scene.LevelScene;
import testing.GameBoot;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	/** Colours of the intro's first and sixth sprite (coverbegin.img) and of the title (a_begin.img). */
	private static final int FIRST = 0xE05050, SIXTH = 0xB070E0, TITLE = 0xC89632;

	@After
	public void stop() throws Exception {
		GameBoot.stop();
	}

	/** Each channel of rgb within 40 of the colour's. */
	private static boolean near(int rgb, int colour) {
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((rgb >> shift & 0xFF) - (colour >> shift & 0xFF)) > 40) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void theIntroLandsItsSpritesThenTheTitleShowsAndTakesTaps() throws Exception {
		GameBoot boot = GameBoot.start();
		assertTrue("intro", boot.runUntil(() -> GameBoot.top() instanceof LevelScene, 5000));
		// The first sprite drops from above the screen and lands with its centre at (230, 250).
		assertTrue("first sprite landed", boot.runUntil(() -> near(boot.pixel(230, 250), FIRST), 3000));
		assertTrue("title host", boot.runUntil(() -> GameBoot.top() instanceof GameClient, 5000));
		// The intro's last frame, with all six sprites, is handed on and fades over the title.
		assertTrue(near(boot.pixel(730, 250), SIXTH));
		assertTrue("title art", boot.runUntil(() -> near(boot.pixel(400, 360), TITLE), 3000));

		// A tap at design coordinates reaches the top scene as finger down, then up.
		StringBuilder log = new StringBuilder();
		GameMain.switchScene(new Scene() {
			@Override
			public void onDrag(int x, int y) {
				log.append("down ").append(x).append(',').append(y).append(' ');
			}

			@Override
			public void onPress(int x, int y) {
				log.append("up ").append(x).append(',').append(y);
			}
		});
		boot.tap(700, 40);
		assertEquals("down 700,40 up 700,40", log.toString());
	}
}
