/*
 * A letter or image of a TextBanner that waits duration ticks, then moves to its target in steps
 * of the banner's baseline, stopping at phase 2 on arrival. Phase 3, which this class never enters
 * itself, reduces offset by 20 per tick down to 0 and draws the image through MathUtil.maskPixels.
 * All drawing shifts left by the banner's textWidth, and a null image falls back to drawing the
 * glyph character.
 */
package game.effect;

import game2.MathUtil;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class MovingSprite {
	final TextBanner banner;
	int x;
	int y;
	byte phase;
	int duration;
	int targetX;
	int targetY;
	int timer;
	int angle;
	Image image;
	char glyph;
	boolean arrived;
	int offset;

	MovingSprite(TextBanner banner, int x, int y, int duration, int targetX, int targetY, Image sprite, char curve) {
		this.banner = banner;
		this.x = x;
		this.y = y;

		this.duration = duration;
		this.targetX = targetX;
		this.targetY = targetY;
		this.image = sprite;
		this.glyph = curve;
	}

	public void update() {
		switch (this.phase) {
		case 0:
			this.timer++;

			if (this.timer >= this.duration) {
				this.phase = 1;
				this.arrived = true;
			}
			break;
		case 1:
			this.angle = Trig.angleBetween(this.targetX, this.targetY, this.x, this.y);

			// Each axis snaps to its target once it is within one step; for example, with baseline
			// 6 and x at 96 moving toward 100, x becomes 100. The snap makes the exact-equality
			// test below reachable, which integer steps alone might never hit.
			if (Math.abs(this.targetX - this.x) > this.banner.baseline) {
				this.x -= Trig.cosScaled(this.angle, this.banner.baseline);
			} else {
				this.x = this.targetX;
			}

			if (Math.abs(this.targetY - this.y) > this.banner.baseline) {
				this.y -= Trig.sinScaled(this.angle, this.banner.baseline);
			} else {
				this.y = this.targetY;
			}

			if (this.x == this.targetX && this.y == this.targetY) {
				this.phase = 2;
			}
			break;
		case 3:
			this.offset -= 20;
			if (this.offset < 0) {
				this.offset = 0;
			}
			break;
		}
	}

	public void draw(Graphics g, int cameraX, int cameraY) {
		if (this.image != null) {
			if (this.phase < 3) {
				g.drawImage(this.image, this.x - this.banner.textWidth - cameraX, this.y - cameraY, 20);
			} else {
				g.drawRGB(MathUtil.maskPixels(this.image, this.offset), 0, this.image.getWidth(),
						this.x - this.banner.textWidth - cameraX, this.y - cameraY, this.image.getWidth(), this.image.getHeight(), true);
			}
		} else {
			g.drawChar(this.glyph, this.x - this.banner.textWidth - cameraX, this.y - cameraY, 20);
		}
	}

	public void drawScaled(Graphics g, int cameraX, int cameraY, float sx, float sy) {
		if (this.image != null) {
			if (this.phase < 3) {
				// Only the banner frame's x is scaled; the sprite keeps its unscaled distance from
				// that frame, while y is scaled in full.
				g.drawImage(this.image, (int) (this.banner.frame.x * sx + (this.x - this.banner.frame.x) - this.banner.textWidth + cameraX),
						(int) (this.y * sy + cameraY), 20);
			} else {
				g.drawRGB(MathUtil.maskPixels(this.image, this.offset), 0, this.image.getWidth(),
						(int) (this.banner.frame.x * sx + (this.x - this.banner.frame.x) - this.banner.textWidth + cameraX),
						(int) (this.y * sy + cameraY), this.image.getWidth(), this.image.getHeight(), true);
			}
		} else {
			g.drawChar(this.glyph, (int) (this.banner.frame.x * sx + (this.x - this.banner.frame.x) - this.banner.textWidth + cameraX),
					(int) (this.y * sy + cameraY), 20);
		}
	}
}
