/*
 * A 48-pixel path marker that plays three images once. advance steps frameIndex through 0, 1 and
 * 2, then sets it to 3 and done, after which nothing is drawn. Types 1 to 3 draw through the
 * shared text bundle, each with its own transform code, and type 4 draws the image directly.
 */
package sprite.path;

import app.ui.layout.BaseView;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Marker extends BaseView {
	
	private byte type;
	public int x;
	public int y;
	private Image[] frames = new Image[3];
	private byte frameIndex;
	private boolean done;
	private short cellX;
	private short cellY;
	
	public Marker(int type, int x, int y, int anchor, int cellX, int cellY) {
		for (int i = 0; i < 3; i++) {
			this.frames[i] = loadBitmap((i + 1) + ".png", 11);
		}
		this.type = (byte) type;
		setBounds(x, y, 48, 48, anchor);
		// Keeps the top-left corner resolved from the anchor in map pixels; MarkerTrail turns it
		// into a screen position on every update.
		this.x = getX();
		this.y = getTop();
		this.cellX = (short) cellX;
		this.cellY = (short) cellY;
	}
	
	public void paint(Graphics g) {
		drawByType(g);
	}
	
	public void drawByType(Graphics g) {
		// Index 3 marks the end, so this guard stops painting before frames[3] would be read.
		if (this.frameIndex <= 2) {
			switch (this.type) {
			case 1:
				drawRotated180(g);
				break;
			
			case 2:
				drawRotated270(g);
				break;
			case 3:
				drawRotated90(g);
				break;
			case 4:
				drawFrame(g);
				break;
			}
		}
	}
	
	public void drawFrame(Graphics g) {
		g.drawImage(this.frames[this.frameIndex], getX(), getTop(), 20);
	}
	
	public void drawRotated180(Graphics g) {
		engine.GameCanvas.textBundle.draw(g, this.frames[this.frameIndex], getX(), getTop(), 4);
	}
	
	public void drawRotated270(Graphics g) {
		engine.GameCanvas.textBundle.draw(g, this.frames[this.frameIndex], getX(), getTop(), 8);
	}
	
	public void drawRotated90(Graphics g) {
		engine.GameCanvas.textBundle.draw(g, this.frames[this.frameIndex], getX(), getTop(), 2);
	}
	
	/**
	 * Called once per update, so a marker shows each image for one update and is done on its third
	 * call.
	 */
	public void advance() {
		if (this.frameIndex < 2) {
			this.frameIndex++;
		} else {
			this.frameIndex = 3;
			this.done = true;
		}
	}
	
	public boolean isDone() {
		return this.done;
	}
	
	public byte getFrameIndex() {
		return this.frameIndex;
	}
	
	public short getCellX() {
		return this.cellX;
	}
	
	public short getCellY() {
		return this.cellY;
	}
}
