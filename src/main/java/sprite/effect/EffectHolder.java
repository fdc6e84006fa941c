/*
 * Owns at most one MissEffect. start replaces it, paint centres it 20 pixels above the middle of
 * the screen, and update advances it and frees it once it has finished. onDestroy frees it early.
 */
package sprite.effect;

import app.ui.layout.BaseView;
import engine.GameCanvas;

import platform.ui.graphics.Graphics;

public class EffectHolder extends BaseView {

	private MissEffect effect;

	public void paint(Graphics g) {
		if (this.effect != null) {
			this.effect.setPosition(GameCanvas.screenWidth >> 1,
					(GameCanvas.screenHeight >> 1) - 20, 3);
			this.effect.paint(g);
		}
	}

	public void update() {
		if (this.effect != null) {
			this.effect.advance();
			if (this.effect.isFinished()) {
				this.effect.releaseResources();
				this.effect = null;
			}
		}
	}

	public void start() {
		this.effect = new MissEffect();
	}

	public void onDestroy() {
		if (this.effect != null) {
			this.effect.releaseResources();
			this.effect = null;
		}
	}
}
