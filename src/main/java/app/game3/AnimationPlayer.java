/*
 * Plays a fixed strip of 22 preloaded images one at a time. Callers set a position, advance with
 * nextFrame, rewind with reset and call draw each frame, which offsets the stored position by the
 * caller's x and y.
 */
package app.game3;

import app.ui.shop.ImageCache;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimationPlayer {
	private byte frame, subFrame;
	private boolean visible;
	private int posY, posX;
	private byte offsetY;

	private byte frameCount;
	private Image[] frames;

	public AnimationPlayer() {
		this.frameCount = 22;
		this.visible = true;
		frames = new Image[frameCount];
		// frames are stored as 1.png .. 22.png
		for (int v = 0; v < frameCount; v++) {
			frames[v] = ImageCache.acquireImage((v + 1) + ".png", 37);
		}
	}

	/**
	 * Index frameCount is reached when nextFrame runs past the last image, and it draws nothing,
	 * so a finished run vanishes instead of failing.
	 */
	private void drawFrame(Graphics g, int x, int y, int validFrame) {
		if (visible && validFrame <= frameCount - 1) {
			g.drawImage(frames[validFrame], posX + x, posY + y + offsetY, 3);
		}
	}

	public void reset() {
		frame = 0;
		subFrame = 0;
	}

	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	public void draw(Graphics g, int x, int y) {
		drawFrame(g, x, y, frame);
	}

	public void setVisible(boolean pressed) {
		this.visible = pressed;
	}

	public void nextFrame() {
		if (frame < frameCount)
			frame++;
	}

}
