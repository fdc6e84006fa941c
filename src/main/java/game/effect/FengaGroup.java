/*
 * Group of five SwordEffect parts using the fenga frames, started one by one: a new part joins
 * every five ticks, each part is placed at the group position plus its layout offset, and the
 * group is finished when the fifth part is done. Variant 0 or 1 picks the flag and layout tables,
 * and setX and setY must be called to put the parts on screen.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;

public class FengaGroup implements Entity, Updatable, Renderable {
	private byte[][] spreads = new byte[][] { new byte[2], new byte[] { 20, 1 }, new byte[] { 32, 20 } };
	private byte[] typeA = new byte[] { 0, 1, 4, 0, 5 };
	private byte[] typeB = new byte[] { 1, 0, 5, 1, 4 };
	private byte[][] layoutA = new byte[][] { { -35, 0 }, { -10, 0 }, { -10, 41 }, { -35, 0 }, { -35, 41 } };
	private byte[][] layoutB = new byte[][] { { -10, 0 }, { -35, 0 }, { -35, 41 }, { -10, 0 }, { -10, 41 } };
	private byte[] types;
	private boolean[] alive;
	private byte[][] layout;
	private SwordEffect core;
	private SwordEffect[] parts;
	private int x;
	private int y;
	private int bottomY;
	private boolean finished;
	private byte activeCount;
	private int timer;
	private int interval;

	public FengaGroup(FrameArchive archive, byte variant) {
		this.activeCount = 1;
		this.alive = new boolean[] { true, true, true, true, true };
		this.interval = 4;

		this.core = new SwordEffect(archive, "fenga", 3, 2, this.spreads);
		// variant must be 0 or 1: any other value leaves types null, and the part loop below
		// throws.
		if (variant == 0) {
			this.types = this.typeA;
			this.layout = this.layoutA;
			this.core.setFlags(this.typeA[0]);
		} else if (variant == 1) {
			this.types = this.typeB;
			this.layout = this.layoutB;
			this.core.setFlags(this.typeB[0]);
		}

		this.parts = new SwordEffect[5];
		for (int i = 0; i < this.parts.length; i++) {
			this.parts[i] = new SwordEffect(archive, "fenga", 3, 2, this.spreads);
			this.parts[i].setFlags(this.types[i]);
		}
	}

	public void setAlpha(byte alpha) {
	}

	public void setScale(int scale) {
	}

	public void draw(Graphics g, int cameraX, int cameraY) {
		for (int i = 0; i < this.activeCount; ++i) {
			if (this.alive[i]) {
				this.parts[i].draw(g, cameraX, cameraY);
			}
		}

	}

	public void setMode(byte mode) {
	}

	public void setDepthOffset(int offset) {
	}

	public void setKind(byte kind) {
	}

	/**
	 * The layer value is stored as the depth that getBottomY returns.
	 */
	public void setLayer(int layer) {
		this.bottomY = layer;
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

	/**
	 * For example, with layoutA, part 2 goes to x - 10 here and to y + 41 in setY.
	 */
	public void setX(int x) {
		this.x = x;

		for (int i = 0; i < this.parts.length; i++) {
			this.parts[i].setX(this.layout[i][0] + x);
		}
	}

	public int getHeight() {
		return 0;
	}

	public void setY(int y) {
		this.y = y;

		for (int i = 0; i < this.parts.length; i++) {
			this.parts[i].setY(this.layout[i][1] + y);
		}
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public void advanceFrame() {
		if (!this.finished) {
			// start one more part every few ticks
			++this.timer;
			// timer must pass interval 4, so it triggers on every fifth tick; part i starts about
			// 5 * i ticks after the first, and the last starts after 20.
			if (this.timer > this.interval) {
				this.timer = 0;
				if (this.activeCount < this.parts.length) {
					++this.activeCount;
				}
			}

			for (int i = 0; i < this.activeCount; ++i) {
				if (this.alive[i]) {
					this.parts[i].advanceFrame();
				}

				// Done is checked even for parts already marked dead; only part index 4 ends the
				// group, whatever state the others are in.
				if (this.parts[i].isDone()) {
					this.alive[i] = false;
					if (i == 4) {
						this.finished = true;
					}
				}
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
	}

	public byte getKind() {
		return 0;
	}
}
