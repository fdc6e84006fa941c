/*
 * Cycles through a numbered image sequence chosen by type. The constructor loads six frames for
 * types 1 to 3, advance steps the frame every fourth call and wraps it, and draw paints the
 * current frame anchored at the point it is given.
 */
package sprite;

import app.ui.layout.BaseView;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimatedSprite extends BaseView {
	
	private byte type;
	private byte tickCounter;
	private byte frameIndex;
	private int x;
	private int y;
	private byte[] framesPerType = new byte[] { 6, 6, 6, 6 };
	private byte[] frameOffsets = new byte[] { 0, -1, -2 };
	private Image[] frames;
	
	public AnimatedSprite(app.graphics.FrameArchive src, int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.type = (byte) type;
		
		// The type is 1-based and must be 1 to 4 to index framesPerType; type 4 gets an array but
		// loads no images, and draw skips it.
		this.frames = new Image[this.framesPerType[type - 1]];
		
		if (type == 1) {
			for (int i = 0; i < this.frames.length; i++) {
				this.frames[i] = loadBitmap("gan" + (i + 1) + ".png", 10);
			}
		} else if (type == 2) {
			for (int i = 0; i < this.frames.length; i++) {
				this.frames[i] = loadBitmap("swen" + (i + 1) + ".png", 10);
			}
		} else if (type == 3) {
			for (int i = 0; i < this.frames.length; i++) {
				this.frames[i] = loadBitmap("wen" + (i + 1) + ".png", 10);
			}
		}
	}
	
	public void paint(Graphics g) {}
	
	public void draw(Graphics g, int x, int y) {
		switch (this.type) {
		case 1:
		case 2:
		case 3:
			g.drawImage(this.frames[this.frameIndex], x, y, 33);
			break;
		}
	}
	
	public void advance() {
		switch (this.type) {
		case 1:
		case 2:
		case 3:
		case 4:
			// switch to the next frame every fourth tick
			if (this.tickCounter++ == 3) {
				this.frameIndex++;
				if (this.frameIndex > this.framesPerType[this.type - 1] - 1) {
					this.frameIndex = 0;
				}
				this.tickCounter = 0;
				break;
			}
		}
	}
	
	public byte getType() {
		return this.type;
	}
}
