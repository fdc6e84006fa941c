/*
 * Draws a two-frame animated sprite that bobs up and down. Each paint places a FrameAnimator at
 * the sprite's position plus a vertical offset, draws it, and then advances both the frame cycle
 * and the bob by one tick.
 */
package game.task;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FlyerSprite extends BaseView {

	private byte speedCounter;
	private byte yOffset;
	private boolean movingUp;
	private byte speed;
	private byte range;
	private FrameAnimator animator;

	public FlyerSprite(Image[] frames, int speed, int range, int frameDelay) {
		this.speed = (byte) speed;
		this.range = (byte) range;
		animator = new FrameAnimator(this, frames, frameDelay);
		setBounds(0, 0, frames[1].getWidth(), frames[1].getHeight(), 20);
	}

	@Override
	public void paint(Graphics g) {
		animator.setPosition(getDrawX(), getDrawY() + yOffset, 3);
		animator.paint(g);
		advance();
	}

	/**
	 * yOffset moves one pixel every speed+1 calls and reverses at plus or minus range; the call
	 * that reverses it does not move it. With speed 3 and range 2 it walks 0, -1, -2, flips, and
	 * then climbs to 2, taking one step every fourth call.
	 */
	public void advance() {
		animator.advance();
		if (movingUp) {
			if (yOffset < range) {
				if (speedCounter < speed) {
					speedCounter++;
				} else {
					speedCounter = 0;
					yOffset++;
				}
			} else {
				movingUp = movingUp ? false : true;
				speedCounter = 0;
			}
		} else if (yOffset > -range) {
			if (speedCounter < speed) {
				speedCounter++;
			} else {
				speedCounter = 0;
				yOffset--;
			}
		} else {
			movingUp = movingUp ? false : true;
			speedCounter = 0;
		}

	}
}
