/*
 * A four-frame loading spinner. It draws nothing for its first second, then cycles frames, and
 * after 15 seconds asks GameMain.loader to retry once. Timing is measured from startTime, while
 * frames advance by counting paint calls.
 */
package app.loading;

import app.game2.GameMain;
import app.ui.layout.BaseView;
import app.ui.shop.ImageCache;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LoadingAnimation extends BaseView {

	private Image[] frames;

	private byte frameIndex, frameTick;

	private long startTime;

	private boolean timedOut;

	public LoadingAnimation() {
		// Default spot: 8 pixels from the left edge and 8 above the screen bottom, with align 36.
		this(8, GameCanvas.screenHeight - 8, 36);
		startTime = System.currentTimeMillis();
	}

	public LoadingAnimation(int x, int y, int align) {
		frames = new Image[4];

		for (int i = 0; i < frames.length; i++) {
			frames[i] = ImageCache.getImage("loading" + i + ".png", 6);
		}

		startTime = System.currentTimeMillis();

		// Sized to the first frame.
		setBounds(x, y, frames[0].getWidth(), frames[0].getHeight(), align);
	}

	@Override
	public void paint(Graphics g) {
		// only once, after 15 seconds of loading
		if (!timedOut && System.currentTimeMillis() - startTime > 15000L) {
			// Set before the retry so the check cannot fire again on later paints.
			timedOut = true;
			GameMain.loader.retry();
		}
		// frames appear after one second; each frame stays for five paints
		if (System.currentTimeMillis() - startTime >= 1000L) {
			g.drawImage(frames[frameIndex], getDrawX(), getDrawY(), 3);
			// frameTick runs 0–4 before the frame changes.
			if (frameTick < 4) {
				frameTick++;
			} else {
				frameTick = 0;
				// After frame 3 it wraps back to frame 0.
				if (frameIndex < frames.length - 1) {
					frameIndex++;
				} else {
					frameIndex = 0;
				}
			}
		}
	}
}
