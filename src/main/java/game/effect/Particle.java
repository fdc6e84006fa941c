/*
 * A spark of a ParticleSwarm that, after its delay, circles on an ellipse 20 wide and 5 tall
 * around a point that rises 2 pixels per tick, looping its frames every second tick. getBottomY
 * returns a depth that switches with the orbit angle. Once y passes above swarm.y, the particle
 * adds one to swarm.count, leaves swarm.drawList and stops drawing.
 */
package game.effect;

import game2.Renderable;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class Particle implements Renderable {
	private byte phase;
	private int x;
	private int y;
	private int offsetX;
	private int offsetY;
	private int delay;
	private int timer;
	private int angle;
	private byte mirrored;
	private Image[] frames;
	private int frameIndex;
	private int frameCount;
	private int depth;
	final ParticleSwarm swarm;

	Particle(ParticleSwarm swarm, Image[] frames, int startX, int startY, int delay, byte mirrored) {
		this.swarm = swarm;
		this.frames = frames;
		this.frameCount = this.frames.length;

		this.x = startX;
		this.y = startY;
		this.delay = delay;
		this.mirrored = mirrored;

		this.depth = swarm.x + 1;

		this.offsetX = Trig.cosScaled(this.angle, 20);
		this.offsetY = Trig.sinScaled(this.angle, 5);
	}

	final void step() {
		switch (this.phase) {
		case 0:
			this.timer++;
			if (this.timer >= this.delay) {
				// timer is shared with the frame counter, so it is cleared on entering phase 1.
				this.timer = 0;
				this.offsetX = Trig.cosScaled(this.angle, 20);
				this.offsetY = Trig.sinScaled(this.angle, 5);
				this.phase = 1;
			}
			break;
		case 1:
			this.angle += 30;
			// The angle runs 30, 60, ..., 360, then 0, so one orbit takes 13 ticks.
			if (this.angle > 360) {
				this.angle = 0;
			}

			this.offsetX = Trig.cosScaled(this.angle, 20);
			this.offsetY = Trig.sinScaled(this.angle, 5);

			this.y -= 2;

			// behind the actor on the far half of the orbit, in front on the near half
			if (this.angle > 180) {
				this.depth = this.swarm.x - 10;
			} else {
				this.depth = this.swarm.x + 3;
			}

			this.timer++;
			if (this.timer > 1) {
				this.timer = 0;
				++this.frameIndex;

				if (this.frameIndex >= this.frameCount) {
					this.frameIndex = 0;
				}
			}

			// For example, starting at y 100 with swarm.y 60, y reaches 58 after 21 ticks and the
			// particle ends.
			if (this.y < this.swarm.y) {
				ParticleSwarm owner = this.swarm;
				owner.count += 1;
				this.swarm.drawList.removeElement(this);
				this.phase = 2;
			}
		}

	}

	public void draw(Graphics g, int cameraX, int cameraY) {
		if (this.phase == 1) {
			if (this.mirrored == 0) {
				g.drawImage(this.frames[this.frameIndex], this.x + this.offsetX - cameraX, this.y + this.offsetY - cameraY, 3);
			} else {
				// A non-zero mirrored value traces the orbit from the opposite side.
				g.drawImage(this.frames[this.frameIndex], this.x - this.offsetX - cameraX, this.y - this.offsetY - cameraY, 3);
			}
		}
	}

	public int getCenterX() {
		return 0;
	}

	public int getCenterY() {
		return 0;
	}

	public int getBottomY() {
		return this.depth;
	}
}
