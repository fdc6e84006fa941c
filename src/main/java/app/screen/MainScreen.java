/*
 * Centres the MailWindow on every paint and passes touch to it. Removing this scene is left to
 * ReturnToMainAction.
 */
package app.screen;

import app.mail.ui.MailWindow;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * Scene around a MailWindow with editing locked; its return listener closes this scene.
 */
public class MainScreen extends Scene {

	private MailWindow screen;

	public MainScreen() {
		screen = new MailWindow("Master");
		screen.lockEditing();
		screen.setListener(new ReturnToMainAction(this));
	}

	@Override
	public void onDrag(int x, int y) {
		// Only this handler checks for null; paint and the other handlers rely on the constructor
		// having set screen.
		if (screen != null) {
			screen.handlePress(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		screen.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		screen.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		screen.handleRelease(x, y);
	}

	@Override
	public void onRelease(int x, int y) {
		screen.handleDrag(x, y);
	}
}
