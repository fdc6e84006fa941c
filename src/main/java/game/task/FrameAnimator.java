/*
 * Cycles through an image array at a fixed pace for FlyerSprite, which positions it and calls
 * advance once per paint; its only timing is the tick counter.
 */
package game.task;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class FrameAnimator extends BaseView {

	final FlyerSprite owner;
	private byte tick;
	private byte frameIndex;
	private Image[] images;
	private byte frameDelay;
	private byte frameCount;

	public FrameAnimator(FlyerSprite owner, Image[] frames, int frameDelay) {
		this.owner = owner;
		images = frames;
		this.frameDelay = (byte) frameDelay;
		frameCount = (byte) frames.length;
		setBounds(0, 0, frames[0].getWidth(), frames[0].getHeight(), 3);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(images[frameIndex], getDrawX(), getBottom(), 33);
	}

	/**
	 * The frame changes on every (frameDelay+1)th call and wraps to 0 after the last image. With
	 * frameDelay 3 and two frames, each image stays for four calls.
	 */
	public void advance() {
		if (tick < frameDelay) {
			tick++;
			return;
		} else {
			tick = 0;
		}
		frameIndex += 1;
		if (frameIndex >= frameCount) {
			frameIndex = 0;
		}
	}
}
