/*
 * One rising spark of a Burst: reset places it at random inside the burst's spawn area with a
 * random start frame and delay. step waits out the delay, then lifts it 2 pixels per tick and
 * advances a frame every second tick; after the last frame it adds one to burst.doneCount and
 * stops drawing.
 */
package game.effect;

import game2.MathUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BurstParticle {
	private int x;
	private int y;
	private int frameIndex;
	private int frameCount;
	private int frameTimer;
	private int frameTicks;
	private int delayTimer;
	private int startDelay;
	private byte phase;
	final Burst burst;
	private Image[] frames;

	BurstParticle(Burst burst, Image[] frames) {
		this.burst = burst;
		this.frameTicks = 1;
		this.frames = frames;
		this.frameCount = this.frames.length;
	}

	final void step() {
		switch (this.phase) {
		case 0:
			++this.delayTimer;
			if (this.delayTimer > this.startDelay) {
				this.phase = 1;
			}
			break;
		case 1:
			this.y -= 2;
			++this.frameTimer;
			// From frame 0 with six frames, that is 12 ticks and 24 pixels of rise.
			if (this.frameTimer > this.frameTicks) {
				this.frameTimer = 0;
				++this.frameIndex;
				if (this.frameIndex >= this.frameCount) {
					Burst owner = this.burst;
					owner.doneCount += 1;
					this.phase = 2;
				}
			}
		}

	}

	final void draw(Graphics g, int cameraX, int cameraY) {
		if (this.phase == 1) {
			g.drawImage(this.frames[this.frameIndex], this.x - cameraX, this.y - cameraY, 3);
		}

	}

	final void reset() {
		this.x = MathUtil.randomInRange(this.burst.x, this.burst.y);
		this.y = MathUtil.randomInRange(this.burst.w, this.burst.h);
		this.frameIndex = MathUtil.randomInRange(0, 2);
		this.startDelay = MathUtil.randomInRange(0, 10);
	}
}
