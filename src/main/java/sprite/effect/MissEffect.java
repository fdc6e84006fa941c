/*
 * Plays twelve images once. Each image stays for ten advance calls, and paint also calls advance.
 * After the last image has had its ten calls, the effect reports finished and keeps showing that
 * image.
 */
package sprite.effect;

import app.ui.layout.BaseView;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class MissEffect extends BaseView {
	
	private byte tickCounter;
	private byte frameIndex;
	private Image[] frames = new Image[12];
	private boolean finished;
	
	public MissEffect() {
		for (int i = 0; i < this.frames.length; i++) {
			this.frames[i] = loadBitmap("misend" + i + ".png", 40);
		}
		// Sizes the bounds from the first image and keeps the anchor and alignment that are
		// already set.
		setBounds(this.anchorX, this.anchorY, this.frames[0].getWidth(), this.frames[0].getHeight(), this.align);
	}
	
	public void paint(Graphics g) {
		g.drawImage(this.frames[this.frameIndex], this.getDrawX(), this.getBottom(), 33);
		advance();
	}
	
	public void advance() {
		if (this.tickCounter < 9) {
			this.tickCounter++;
		} else {
			this.tickCounter = 0;
			if (this.frameIndex < this.frames.length - 1) {
				this.frameIndex++;
			} else if (this.frameIndex >= this.frames.length - 1) {
				this.finished = true;
			}
		}
	}
	
	public boolean isFinished() {
		return this.finished;
	}
}
