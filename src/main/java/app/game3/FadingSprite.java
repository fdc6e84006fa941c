/*
 * Scene that covers the screen with a dark overlay tile whose strength rises in paint and falls in
 * drawFadeOut. The tile is half the screen wide and one sixteenth high, and it is drawn twice per
 * strip down the screen. paint notifies an optional listener once the strength reaches 255. Every
 * paint also ticks and draws a loading animation, which release frees along with the tile.
 */
package app.game3;

import app.loading.LoadingAnimation;
import app.ui.menu.ActionHandler;
import app.graphics.ColorFilter;
import engine.GameCanvas;
import engine.Scene;
import ui.ButtonPanel;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FadingSprite extends Scene {
	private Image overlay = Image.createImage(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 4);
	private byte type = 0, rowCount = 0;
	/**
	 * Current fade strength: paint raises it by 80 and caps it at 255, and drawFadeOut lowers it
	 * by 60 and floors it at 1.
	 */
	private short release;
	private boolean loading = false;
	private boolean startup = true;
	private app.ui.menu.ActionHandler listener;
	private LoadingAnimation sleep;

	public FadingSprite() {
		this((byte) 1);
	}

	public FadingSprite(int type) {
		if (type == 1) {
			Graphics g = overlay.getGraphics();
			g.setColor(0);
			g.fillRect(0, 0, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 4);
			Image plain = overlay;
			overlay = ColorFilter.adjustChannels(overlay, 1, 0x00, 0x00, 0x00);
			// The unfiltered black image is not used after the filter runs, so its bitmap is freed
			// here.
			plain.getBitmap().recycle();
		}

		this.type = (byte) type;
		// number of strips needed to cover the screen height
		this.rowCount = (byte) (GameCanvas.screenHeight / (GameCanvas.screenHeight >> 4));
		// A remainder means the last strip would leave a gap. For example, height 330 gives
		// 20-pixel strips, and 330 / 20 = 16 with 10 left, so 17 strips.
		if (GameCanvas.screenHeight % (GameCanvas.screenHeight >> 4) > 0) {
			this.rowCount++;
		}
		sleep = new LoadingAnimation();
	}

	public FadingSprite(ActionHandler p) {
		this((byte) 1);
		listener = p;
	}

	@Override
	public void show() {
	}

	@Override
	public void paint(Graphics g) {
		if (overlay != null) {
			// From 0 the steps are 80, 160, 240, then 320 clamped to 255, so the fourth paint is
			// fully dark; later paints clamp again and stay at 255.
			release += 80;
			Image faded = null;
			if (release >= 255) {
				release = 255;
				faded = ColorFilter.adjustChannels(overlay, release, 0x00, 0x00, 0x00);
			} else {
				faded = ColorFilter.adjustChannels(overlay, release, 0x00, 0x00, 0x00);
			}

			int v = GameCanvas.screenHeight >> 4;
			for (int i = 0; i < rowCount; i++) {
				// anchor 20: top-left
				g.drawImage(faded, 0, i * v, 20);
				g.drawImage(faded, GameCanvas.screenWidth >> 1, i * v, 20);
			}

			if (release == 255) {
			}
			if (startup) {
				ButtonPanel.draw(g);
			}

			if (!faded.getBitmap().isRecycled()) {
				faded.getBitmap().recycle();
			}

			// fade-in finished: notify once
			if (release == 255) {
				// Clearing the listener makes the callback fire only on the first paint at 255.
				if (listener != null) {
					listener.onClick();
					listener = null;
				}
			}
		}
		sleep.onTick();
		sleep.paint(g);
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void drawFadeOut(Graphics g) {
		release -= 60;
		Image faded = null;
		// From 255 the steps are 195, 135, 75, then 15, which becomes 1.
		if (release < 20) {
			release = 1;
			faded = ColorFilter.adjustChannels(overlay, release, 0x00, 0x00, 0x00);
		} else {
			faded = ColorFilter.adjustChannels(overlay, release, 0x00, 0x00, 0x00);
		}

		int v = GameCanvas.screenHeight >> 4;
		for (int i = 0; i < rowCount; i++) {
			g.drawImage(faded, 0, i * v, 20);
			g.drawImage(faded, GameCanvas.screenWidth >> 1, i * v, 20);
		}

		if (startup) {
			ButtonPanel.draw(g);
		}

		if (!faded.getBitmap().isRecycled()) {
			faded.getBitmap().recycle();
		}
	}

	public short getProgress() {
		return release;
	}

	public void release() {
		if (!overlay.getBitmap().isRecycled()) {
			overlay.getBitmap().recycle();
		}
		sleep.releaseResources();
		overlay = null;
		sleep = null;
	}

	@Override
	public void hide() {
		if (type == 1) {
			release = 255;
			// This runs on SceneDisposer's thread while the frame loop may still be painting the
			// old overlay, so the old one is left to the collector, not recycled here.
			overlay = ColorFilter.adjustChannels(overlay, release, 0x00, 0x00, 0x00);
		}
	}

}
