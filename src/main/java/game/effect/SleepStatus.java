/*
 * Draws the shared frame image and a three-image "zz" animation inside it, looping without end.
 * advanceFrame steps the image every sixth call and wraps from the third back to the first. draw
 * places each image at its own offset from the position. isDone always returns false and getKind
 * returns 23.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SleepStatus implements Entity, Updatable, Renderable {

	private Image[] frames;

	private byte[][] offsets;

	private int frameTicks;

	private byte frame;

	private byte frameCount;

	private Image stateFrame;

	private int tick;

	private int x;

	private int y;

	public SleepStatus(FrameArchive archive) {
		{
			frameTicks = 5;

			// Successive images sit further right and higher: x offsets 6, 9, 10 and y offsets 14,
			// 8, 1, indexed by frame.
			this.offsets = new byte[][] { { 6, 14 }, { 9, 8 },
					{ 10, 1 } };
			this.stateFrame = archive.getImage("stateframe.png");
			this.frameCount = 3;
			this.frames = new Image[this.frameCount];
			{
				// Reads "zz0.png" to "zz2.png"; frames and offsets both need frameCount entries.
				for (int i = 0; i < this.frameCount; i++) {
					this.frames[i] = archive
							.getImage(("zz" + i) + ".png");
				}

			}
		}
	}

	@Override
	public void setAlpha(byte alpha) {
	}

	@Override
	public void setScale(int scale) {
	}

	@Override
	public void draw(Graphics g, int xOffset, int yOffset) {
		{
			g.drawImage(stateFrame, this.x - xOffset, this.y - yOffset, 20);
			g.drawImage(frames[frame], this.x + offsets[frame][0]
					- xOffset, this.y + offsets[frame][1] - yOffset, 20);
		}
	}

	@Override
	public int getCenterX() {
		return 0;
	}

	@Override
	public void setMode(byte mode) {
	}

	@Override
	public void setDepthOffset(int depthOffset) {
	}

	@Override
	public int getCenterY() {
		return 0;
	}

	@Override
	public void setKind(byte kind) {
	}

	@Override
	public void setLayer(int layer) {
	}

	@Override
	public byte getPhase() {
		return 0;
	}

	@Override
	public void setFlags(byte flags) {
	}

	@Override
	public void setOffsetX(int offsetX) {
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public void setX(int xPos) {
		this.x = xPos;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public void setY(int yPos) {
		this.y = yPos;
	}

	@Override
	public int getX() {
		return this.x;
	}

	@Override
	public int getY() {
		return this.y;
	}

	@Override
	public void advanceFrame() {

		{
			this.tick++;
			// tick has to exceed 5, so each image lasts six calls and one pass over all three
			// takes eighteen.
			if (this.tick > this.frameTicks) {
				this.tick = 0;
				this.frame = (byte) (this.frame + 1);
				if (this.frame >= this.frameCount) {
					this.frame = 0;

				}
			}

		}
	}

	@Override
	public int getBottomY() {
		return 0;
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void reset() {
	}

	@Override
	public byte getKind() {
		return 23;
	}
}
