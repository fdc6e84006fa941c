/*
 * Scene showing one status description window. It forwards onDrag to handlePress when inside the
 * window, onPress to handleRelease and onRelease to handleDrag, and releases the window when
 * hidden.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import engine.Scene;
import app.game2.GameMain;

public class StatusScreen extends Scene {

	private StatusWindow window;

	public StatusScreen(String name) {

		window = new StatusWindow(this, name);
	}

	final void close() {

		GameMain.removeScene(this);
	}

	public void onDrag(int x, int y) {

		if (window.containsTouch(x, y)) {

			window.handlePress(x, y);
		}
	}

	public void paint(Graphics g) {

		window.paint(g);
	}

	public void onPress(int x, int y) {

		window.handleRelease(x, y);
	}

	public void onRelease(int x, int y) {

		window.handleDrag(x, y);
	}

	public void hide() {

		if (window != null) {

			window.releaseResources();
		}
	}
}
