package game.effect;

import engine.GameCanvas;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimatedParticle {
	Image[] frames;
	int x;
	int y;
	byte lastFrame;
	byte mode;
	byte frameIndex;
	byte frameCounter;
	int angle;
	int speed;
	byte anchor;

	public AnimatedParticle() {
		this.anchor = 20;
	}

	/**
	 * Moves by speed along angle. updateFrame runs before advanceCounter, so each image shows
	 * for lastFrame + 1 ticks. With lastFrame 0, the image changes every tick.
	 */
	public void tick() {
		this.x += Trig.cosScaled(this.angle, this.speed);
		this.y += Trig.sinScaled(this.angle, this.speed);
		this.updateFrame();
		this.advanceCounter();
	}

	public void setX(int x) {
		this.x = x;
	}

	public void draw(Graphics g, int cameraX, int cameraY) {
		if (this.mode == 0) {
			// Mode 0 draws directly, passing anchor as the last argument. Any other mode is handed
			// to drawTransformed.
			g.drawImage(this.frames[this.frameIndex], this.x - cameraX, this.y - cameraY, this.anchor);
		} else {
			GameCanvas.textBundle.draw(g, this.frames[this.frameIndex], this.x - cameraX, this.y - cameraY, this.mode);
		}
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * True only on the last image and only on the tick before the counter wraps. That is the last
	 * chance before frame 0 comes back.
	 */
	public boolean isFinished() {
		return this.isLastFrame() && this.frameCounter == this.lastFrame;
	}

	public void updateFrame() {
		if (this.frameCounter == this.lastFrame) {
			if (this.isLastFrame()) {
				this.frameIndex = 0;
			} else {
				++this.frameIndex;
			}
		}
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	public void advanceCounter() {
		if (this.frameCounter < this.lastFrame) {
			++this.frameCounter;
		} else {
			this.frameCounter = 0;
		}
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public boolean isLastFrame() {
		// frames must be set before any tick or draw.
		return this.frameIndex == this.frames.length - 1;
	}
}
