/*
 * Scene that ticks and paints a LoadingAnimation at its default spot. When the boolean constructor
 * gets false, there is no animation and the scene draws nothing.
 */
package app.screen;

import app.loading.LoadingAnimation;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class LoadingScreen extends Scene {

	private LoadingAnimation loading;

	public LoadingScreen() {
		loading = new LoadingAnimation();
	}

	public LoadingScreen(String msg) {
		loading = new LoadingAnimation();
	}

	public LoadingScreen(boolean initLoading) {
		if (initLoading) {
			this.loading = new LoadingAnimation();
		}
	}

	@Override
	public void update() {
		if (loading != null) {
			loading.onTick();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (loading != null) {
			loading.paint(g);
		}
	}
}
