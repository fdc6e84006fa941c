/*
 * Dissolve effect for a battle actor: reset takes the actor off the draw and active lists so Burst
 * draws it itself, and sets up a clip rectangle and a particle spawn area. The actor then blinks
 * for six ticks, after which the clip top slides down across it while eight tinted particles rise.
 * When the clip passes the actor's bottom and every particle has counted itself in doneCount, the
 * actor gets stance 1, is enabled and isDone turns true. reset must run before the first
 * advanceFrame, since the clip and spawn fields are only set there.
 */
package game.effect;

import engine.GameCanvas;
import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;
import app.graphics.ColorFilter;
import app.graphics.FrameArchive;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Burst implements Entity, Updatable, Renderable {
	private Vector drawList;
	private Vector activeList;
	private BattleActor actor;
	// spawn area of the particles: x range is [x, y], y range is [w, h]
	int x;
	int y;
	int w;
	int h;
	private boolean finished;
	private int bottomY;
	private byte phase;
	private int timer;
	private boolean blink;
	private int growStep;
	private int blinkTimer;
	private BurstParticle[] particles;
	private int particleCount;
	int doneCount;
	private int rectX;
	private int rectY;
	private int rectW;
	private int rectH;

	public Burst(FrameArchive archive, Vector drawList, Vector activeList, BattleActor actor, int red, int green, int blue) {
		this.drawList = drawList;
		this.activeList = activeList;
		this.actor = actor;
		Image[] frames = new Image[6];

		for (int i = 0; i < frames.length; i++) {
			// Each of the six frames is tinted once here, and the array is shared by all eight
			// particles.
			frames[i] = ColorFilter.adjustChannels(archive.getImage("lixing" + i + ".png"), 0, red, green, blue);
		}

		this.particleCount = 8;
		this.particles = new BurstParticle[this.particleCount];

		for (int i = 0; i < this.particleCount; i++) {
			this.particles[i] = new BurstParticle(this, frames);
		}

	}

	public void setAlpha(byte alpha) {
	}

	public void setScale(int scale) {
	}

	public void draw(Graphics g, int screenX, int screenY) {
		switch (this.phase) {
		case 0:
			if (this.blink) {
				this.actor.draw(g, screenX, screenY);
			}
			break;
		case 1:
			// The clip rectangle keeps its height while its top moves down, so only the part of
			// the actor below rectY stays visible; the full-screen clip is restored before the
			// particles are drawn.
			g.setClip(this.rectX - screenX, this.rectY - screenY, this.rectW, this.rectH);
			if (this.blink) {
				this.actor.draw(g, screenX, screenY);
			}

			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

			for (int i = 0; i < this.particleCount; ++i) {
				this.particles[i].draw(g, screenX, screenY);
			}
		default:
		}

	}

	public void setMode(byte mode) {
	}

	public void setDepthOffset(int offset) {
	}

	public void setKind(byte kind) {
	}

	public void setLayer(int layer) {
	}

	public int getCenterX() {
		return 0;
	}

	public int getCenterY() {
		return 0;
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
		switch (this.phase) {
		case 0:
			++this.blinkTimer;
			// blinkTimer goes 1, then 2, and toggles on reaching 2, so the actor shows or hides in
			// two-tick runs.
			if (this.blinkTimer > 1) {
				this.blinkTimer = 0;
				this.blink = !this.blink;
			}

			++this.timer;
			if (this.timer > 5) {
				this.timer = 0;
				this.phase = 1;
			}
			break;
		case 1:
			++this.blinkTimer;
			if (this.blinkTimer > 1) {
				this.blinkTimer = 0;
				this.blink = !this.blink;
			}

			for (int i = 0; i < this.particleCount; ++i) {
				this.particles[i].step();
			}

			// With growStep 3 and a clip that starts 10 above the actor, a 50-pixel-tall actor
			// takes 20 ticks to be cut away fully; only then does the done-count test run.
			if (this.rectY < this.actor.getY() + this.actor.getHeight()) {
				this.rectY += this.growStep;
			} else if (this.doneCount >= this.particleCount) {
				this.actor.setStance((byte) 1);
				this.actor.setEnabled(true);
				this.finished = true;
			}
		}

	}

	public int getBottomY() {
		return this.bottomY;
	}

	public boolean isDone() {
		return this.finished;
	}

	public void reset() {
		this.drawList.removeElement(this.actor);
		this.activeList.removeElement(this.actor);
		this.bottomY = this.actor.getY() + this.actor.getHeight() + 2;
		this.x = this.actor.getX() + (this.actor.getWidth() >> 1) - 11;
		this.y = this.actor.getX() + (this.actor.getWidth() >> 1) + 11;
		this.w = this.actor.getY() + this.actor.getHeight() - 20;
		this.h = this.actor.getY() + this.actor.getHeight() + 3;

		for (int i = 0; i < this.particleCount; ++i) {
			this.particles[i].reset();
		}

		this.rectX = this.actor.getX() - 10;
		this.rectY = this.actor.getY() - 10;
		this.rectW = this.actor.getWidth() + 15;
		this.rectH = this.actor.getHeight() + 10;
		this.growStep = 3;
	}

	public byte getKind() {
		return 0;
	}
}
