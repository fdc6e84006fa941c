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
	int offsetX;
	int offsetY;
	byte delay;

	public AnimatedParticle() {
		this.delay = 20;
	}

	/**
	 * offsetX is passed where the angle goes and offsetY where the step length goes. updateFrame
	 * runs before advanceCounter, so each image shows for lastFrame + 1 ticks. With lastFrame 0,
	 * the image changes every tick.
	 */
	public void tick() {
		this.x += Trig.cosScaled(this.offsetX, this.offsetY);
		this.y += Trig.sinScaled(this.offsetX, this.offsetY);
		this.updateFrame();
		this.advanceCounter();
	}

	public void setX(int x) {
		this.x = x;
	}

	public void draw(Graphics g, int cameraX, int cameraY) {
		if (this.mode == 0) {
			// Mode 0 draws directly, passing delay as the last argument. Any other mode is handed
			// to drawTransformed.
			g.drawImage(this.frames[this.frameIndex], this.x - cameraX, this.y - cameraY, this.delay);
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

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void advanceCounter() {
		if (this.frameCounter < this.lastFrame) {
			++this.frameCounter;
		} else {
			this.frameCounter = 0;
		}
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public boolean isLastFrame() {
		// frames must be set before any tick or draw.
		return this.frameIndex == this.frames.length - 1;
	}
}
