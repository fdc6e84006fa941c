/*
 * Six-frame wave animation, w0.png to w5.png, shown under a PointerIcon; each paint draws the
 * current frame and then advances the counters.
 */
package app.battle.hud;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class WaveFrames extends BaseView {
	final HintBubble owner;
	private Image[] frames;
	private byte tick;
	private byte frameTick;

	public WaveFrames(HintBubble owner) {
		this.owner = owner;
		frames = new Image[6];
		for(int i=0;i<frames.length;i++){
			frames[i] = loadBitmap("w"+i+".png", 13);
		}
		setBounds(anchorX, anchorY, frames[0].getWidth(), frames[0].getHeight(), align);
	}

	/**
	 * Changes frame on every second call: tick alternates 0 and 1, and frameTick wraps from 5 back
	 * to 0, so a full cycle takes 12 paints.
	 */
	public void advance() {
		if (tick < 1) {
			tick++;
		} else {
			tick = 0;
			frameTick++;
			if (frameTick > 5) {
				frameTick = 0;
			}
		}
	}

	public void paint(Graphics g) {
		g.drawImage(frames[frameTick], getDrawX(), getDrawY(), 3);
		advance();
	}
}
