/*
 * Loops through a fixed set of frames, moving to the next frame on every fourth update and
 * wrapping back to the first.
 */
package app.sprite3;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimatedSprite implements Sprite {

	private Image[] frames;
	private byte frameCount;
	private byte tick;
	private int frame;

	public AnimatedSprite(Image[] frames) {
		this.frames = frames;
		frameCount = (byte) frames.length;
	}

	@Override
	public void update() {
		// The first call moves straight to frame 1. Tick is a byte, so it wraps after 256 calls;
		// 256 divides by 4, so the pace stays at every fourth call.
		if (tick++ % 4 == 0) {
			frame++;
		}
		// The wrap check runs after the increment, so frame never indexes past the array.
		if (frame >= frameCount) {
			frame = 0;
		}
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		g.drawImage(frames[frame], x, y, 20);
	}
}
