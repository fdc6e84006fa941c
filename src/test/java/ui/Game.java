package ui;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import platform.ui.graphics.Graphics;
import testing.Session;

/**
 * The program as these tests drive it (testing.Session): GameMain with its connection logged in as
 * demo and in the world as Aria (GameScreen.world), a plain scene at the bottom of the stack where
 * the field would be, and frames run here.
 */
final class Game extends Session {
	/** The screen the tests run on: the design size (960x640) scaled by 1.25. */
	static final String SCREEN = "w1200dp-h800dp-land-mdpi";

	/** seed: lines added to stubs/server/seed.properties (a key given again replaces its value). */
	Game(String... seed) throws Exception {
		super(seed);
		login("demo", "demo123");
		GameScreen.world = troop("Aria", enter("Aria"));
		GameScreen.world.level = 5;
	}

	@Override
	protected void paint(Graphics g) {
		super.paint(g);
		// the field's chat, where it is set up
		if (TeamScreen.chatPanel != null) {
			TeamScreen.chatPanel.paint(g);
		}
	}

	/** Taps (x, y) and tells whether the text shows then; input waits while a screen loads. */
	boolean tapShows(int x, int y, String text) {
		tap(x, y);
		return shows(text);
	}
}
