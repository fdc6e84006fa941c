/*
 * Represents one soil fleck of a SoilField. It stays hidden in state 0 and is drawn in place in
 * state 1. In state 2 it moves under a gravity step each tick until it counts itself as landed and
 * hides in state 3.
 */
package game.effect2;

import game2.MathUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SoilFieldParticle {
	SoilField owner;
	private Image image;
	private int x;
	int y;
	byte state;
	private byte velocityX;
	private byte velocityY;

	SoilFieldParticle(SoilField owner, Image image, int x, int y) {
		this.owner = owner;
		this.image = image;
		this.x = x;
		this.y = y;
		velocityX = (byte)MathUtil.randomInRange(0, 2);
		// The horizontal speed gets a random sign; the vertical speed always starts upward.
		if (MathUtil.randomInRange(0, 1) == 0) velocityX = (byte)(-velocityX);
		velocityY = (byte)-MathUtil.randomInRange(3, 6);
	}

	final void update() {
		switch (state) {
			case 2:
				x += velocityX;
				y += velocityY;
				// velocityY grows by 1 per tick. Starting at -4, it exceeds 8 after 13 ticks,
				// which is when landed is counted, once.
				velocityY++;
				if (velocityY > 8) {
					owner.landed++;
					state = 3;
				}
				break;
		}
	}

	final void draw(Graphics g, int camerax, int cameray) {
		switch (state) {
			case 1:
			case 2:
				// Shifts the creation coordinates by how far the field has been moved from its
				// centre.
				int drawOffsetX = owner.offsetX - owner.centerX;
				int drawOffsetY = owner.offsetY - owner.centerY;
				g.drawImage(image, drawOffsetX + (x - camerax), drawOffsetY + (y - cameray), 3);
				break;
		}
	}
}
