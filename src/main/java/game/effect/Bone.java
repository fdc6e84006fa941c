/*
 * Falling bone for DebuffEffect: it waits delay ticks, falls with speed growing by one pixel per
 * tick, then adds one to the owner's finishedBones, which the owner compares with its bone count;
 * a finished bone is not drawn.
 */
package game.effect;

import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class Bone {
	private Image image;
	private int x;
	private int y;
	private byte delay;
	private byte timer;
	private byte velocity;
	private byte phase;
	final DebuffEffect owner;

	Bone(DebuffEffect owner, Image image, int startX, int startY, byte delay) {
		this.owner = owner;
		this.image = image;
		this.x = startX - (image.getWidth() >> 1);
		this.y = startY;
		this.delay = delay;
	}

	final void step() {
		switch (this.phase) {
		case 0:
			++this.timer;
			if (this.timer >= this.delay) {
				this.phase = 1;
			}
			break;
		case 1:
			// Velocity starts at 0, so the fall moves 0, 1, ..., 10 pixels over eleven ticks, 55
			// pixels in all, before velocity reaches 11 and the bone stops.
			this.y += this.velocity;
			++this.velocity;
			if (this.velocity > 10) {
				DebuffEffect effect = this.owner;
				effect.finishedBones = (byte) (effect.finishedBones + 1);
				this.phase = 2;
			}
		}

	}

	final void draw(Graphics g, int cameraX, int cameraY) {
		if (this.phase < 2) {
			g.drawImage(this.image, this.x - cameraX, this.y - cameraY, 20);
		}

	}

	final void drawShadow(Graphics g, int cameraX, int cameraY) {
		if (this.phase < 2) {
			GameCanvas.textBundle.draw(g, this.image, this.x - cameraX, this.y - cameraY, 1);
		}

	}
}
