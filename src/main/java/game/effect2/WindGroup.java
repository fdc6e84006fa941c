/*
 * Runs one to three wind gusts as a single effect. Gusts alternate direction by index, starting
 * from firstDir, and each waits 8 ticks longer than the one before. setX and setY record a wind
 * position whose difference from the constructor position is taken off the camera for every gust,
 * moving them all together. advanceFrame ticks each gust, and the effect ends when the last gust
 * finishes.
 */
package game.effect2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;

public class WindGroup implements Entity, Renderable, Updatable {

	private WindGust[] gusts;
	private int gustCount;
	private int windX, windY, baseX, baseY;
	private int level;
	/**
	 * Frame table handed to every gust's wind sprite.
	 */
	byte[][] patterns = {
		{5, 17},
		{2, 5},
		{2, 3},
		{1, 0},
		{0, 8}
	};

	public WindGroup(FrameArchive fa, int x, int y, byte count, byte firstDir) {
		switch (count) {
			case 1: gustCount = 1; break;
			case 2: gustCount = 2; break;
			case 3: gustCount = 3; break;
		}
		gusts = new WindGust[gustCount];
		if (firstDir == 0) {
			for (int i = 0; i < gusts.length; i++) {
				// Three gusts with firstDir 0 get delays 0, 8 and 16 and directions 0, 1 and 0.
				gusts[i] = new WindGust(this, fa, x, y, (byte)(i % 2), i * 8);
			}
		} else if (firstDir == 1) {
			for (int i = 0; i < gusts.length; i++) {
				gusts[i] = new WindGust(this, fa, x, y, (byte)((i + 1) % 2), i * 8);
			}
		}
		baseX = x;
		baseY = y;
	}

	@Override public void setAlpha(byte alpha) {}
	@Override public void setScale(int scale) {}

	@Override
	public void draw(Graphics g, int cameraX, int cameraY) {
		// Moving the wind from base 100 to 130 gives difX 30, and subtracting that from the camera
		// draws every gust 30 pixels further right.
		int difX = windX - baseX;
		int difY = windY - baseY;
		for (int i = 0; i < gustCount; i++) {
			gusts[i].draw(g, cameraX - difX, cameraY - difY);
		}
	}

	@Override public int getCenterX() { return 0; }
	@Override public void setMode(byte mode) {}
	@Override public void setDepthOffset(int offset) {}
	@Override public int getCenterY() { return 0; }
	@Override public void setKind(byte kind) {}

	@Override
	public void setLayer(int layer) {
		// The layer is stored only to be returned by getBottomY.
		this.level = layer;
	}

	@Override public void setFlags(byte flags) {}
	@Override public void setOffsetX(int offsetX) {}
	@Override public byte getPhase() { return 0; }
	@Override public int getWidth() { return 0; }

	@Override
	public void setX(int x) {
		this.windX = x;
		System.out.println("windx " + x);
	}

	@Override public int getHeight() { return 0; }

	@Override
	public void setY(int y) {
		this.windY = y;
		System.out.println("windy " + y);
	}

	@Override public int getX() { return 0; }
	@Override public int getY() { return 0; }

	@Override
	public void advanceFrame() {
		for (int i = 0; i < gustCount; i++) {
			gusts[i].update();
		}
	}

	@Override public int getBottomY() { return level; }

	/**
	 * Only the last gust is checked, and it has the longest delay.
	 */
	@Override public boolean isDone() { return gusts[gustCount - 1].state == 2; }

	@Override public void reset() {}
	@Override public byte getKind() { return 0; }
}
