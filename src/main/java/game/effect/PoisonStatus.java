/*
 * Draws the shared frame image with the "zhongdu.png" icon inside it and bobs the icon between two
 * heights. Each advanceFrame flips frame between 0 and 1, and draw uses that index to pick the
 * icon's vertical offset from offsetsY while its horizontal offset stays 5. isDone always returns
 * false and getKind returns 22.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class PoisonStatus implements Entity, Updatable, Renderable {

	private Image stateFrame;

	private Image poisonIcon;

	private byte frame;

	private int[] offsetsY;

	private int x;

	private int y;

	public PoisonStatus(FrameArchive archive) {
		{
			// Indexed by frame, so it needs one entry for each of the two values advanceFrame
			// produces.
			this.offsetsY = new int[] { 3, 4 };
			this.stateFrame = archive.getImage("stateframe.png");
			this.poisonIcon = archive.getImage("zhongdu.png");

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
			// With y at 100 the icon's y argument alternates between 103 and 104 before yOffset is
			// subtracted.
			g.drawImage(poisonIcon, this.x + 5 - xOffset, this.y
					+ this.offsetsY[this.frame] - yOffset, 20);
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
			// Toggles the icon between its two vertical offsets
			this.frame = (byte) (this.frame + 1);
			if (this.frame > 1) {
				this.frame = 0;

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
		return 22;
	}
}
