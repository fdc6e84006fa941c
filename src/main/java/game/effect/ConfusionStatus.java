/*
 * Draws a fixed frame image and, inside it, a three-image animation that cycles without end.
 * advanceFrame steps the image every sixth call and wraps back to the first. draw places the frame
 * at the position and the current image at that image's own offset. isDone always returns false.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ConfusionStatus implements Entity, Updatable, Renderable {

	private Image[] frames;

	private byte[][] offsets;

	private int frameTicks;

	private byte frame;

	private byte frameCount;

	private Image stateFrame;

	private int tick;

	private int x;

	private int y;

	public ConfusionStatus(FrameArchive archive) {
		{
			frameTicks = 5;

			// One {x, y} offset per image, measured from the point where stateFrame is drawn and
			// indexed by frame.
			this.offsets = new byte[][] { { 4, 3 }, { 4, 3 },
					{ 2, 2 } };
			this.stateFrame = archive.getImage("stateframe.png");
			this.frameCount = 3;
			this.frames = new Image[this.frameCount];
			{
				// Reads "hunluan0.png" to "hunluan2.png", matching frameCount 3.
				for (int i = 0; i < this.frameCount; i++) {
					this.frames[i] = archive
							.getImage(("hunluan" + i) + ".png");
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
			// tick must exceed 5, so each image stays for six calls and the full cycle takes
			// eighteen.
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
		// A fixed kind code; the other status classes here return 22, 23 and 24.
		return 25;
	}
}
