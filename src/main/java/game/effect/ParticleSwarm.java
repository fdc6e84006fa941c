/*
 * Launches six Particles with start delays of 0, 2, ..., 10 ticks and tracks them until all have
 * finished. The first advanceFrame adds them to drawList, steps them once and plays the up sound;
 * later calls only step them. Once count reaches six, the swarm marks itself done and leaves
 * activeList. draw is empty, since the particles are put on drawList instead.
 */
package game.effect;

import game2.Updatable;
import app.graphics.ColorFilter;
import app.graphics.FrameArchive;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sound.SoundManager;

public class ParticleSwarm implements Entity, Updatable {
	private Vector activeList;
	Vector drawList;
	int x;
	int y;
	int count;
	private Particle[] particles;
	private int size;
	private boolean started;
	private boolean done;

	public ParticleSwarm(Vector activeList, Vector drawList, FrameArchive archive, int startX, int posX, int posY,
			int red, int green, int blue, byte side) {

		this.activeList = activeList;
		this.drawList = drawList;
		// x and y are set before the particles are built because each Particle reads swarm.x in
		// its constructor; y is the height at which a particle stops.
		this.x = posX;
		this.y = posY;
		Image[] frames = new Image[6];

		// A red value of 0 keeps the untinted frames; the six frames are shared by all particles.
		if (red == 0) {
			for (int i = 0; i < frames.length; i++) {
				frames[i] = archive.getImage("lixing" + i + ".png");
			}
		} else {
			for (int i = 0; i < frames.length; i++) {
				frames[i] = ColorFilter.adjustChannels(archive.getImage("lixing" + i + ".png"), 0, red, green, blue);
			}
		}

		this.size = 6;
		this.particles = new Particle[this.size];
		for (int i = 0; i < this.size; i++) {
			// startX and posX are passed as each particle's start x and y.
			this.particles[i] = new Particle(this, frames, startX, posX, i * 2, side);
		}

		SoundManager.load("/res/music/up.wav", "up");
	}

	public void setAlpha(byte alpha) {
	}

	public void setScale(int scale) {
	}

	public void draw(Graphics g, int screenX, int screenY) {
	}

	public void setMode(byte mode) {
	}

	public void setDepthOffset(int offset) {
	}

	public void setKind(byte kind) {
	}

	public void setLayer(int layer) {
	}

	public byte getPhase() {
		return 0;
	}

	public void setFlags(byte flags) {
	}

	public void setOffsetX(int offsetX) {
	}

	public int getWidth() {
		return 0;
	}

	public void setX(int x) {
	}

	public int getHeight() {
		return 0;
	}

	public void setY(int y) {
	}

	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public void advanceFrame() {
		int i;
		if (!this.started) {
			for (i = 0; i < this.size; ++i) {
				this.drawList.addElement(this.particles[i]);

				this.particles[i].step();
			}

			this.started = true;
			SoundManager.play("up", 1);
		} else {
			for (i = 0; i < this.size; ++i) {
				this.particles[i].step();
			}

			if (this.count >= this.size) {
				this.done = true;
				this.activeList.removeElement(this);
			}

		}
	}

	public boolean isDone() {
		return this.done;
	}

	public void reset() {
	}

	public byte getKind() {
		return 0;
	}
}
