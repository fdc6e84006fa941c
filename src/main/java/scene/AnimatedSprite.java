/*
 * Frame animation that stays on frame 0 while paused. Once unpaused, it steps one entry of a fixed
 * frame sequence per paint, then pauses again and reports finished. It draws bottom-anchored
 * (align 33) at getBottom plus offsetY, and plays sound 13 once, the first time its bottom equals
 * stopY.
 */
package scene;

import app.ui.layout.BaseView;

import audio.SoundEffects;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimatedSprite extends BaseView {

	private Image[] frames;
	/**
	 * Eight steps using frames 0 to 5, so numFrames must be at least 6.
	 */
	private byte[] frameSequence = new byte[] {0, 1, 2, 3, 4, 5, 2, 0};
	private byte frameIndex;

	private byte offsetY;
    private int stopY;

    private boolean playing = true;

	private boolean paused, finished;

	public AnimatedSprite(int y, String[] path, int numFrames)
	{
        stopY = y;
		frames = new Image[numFrames];

		for (int i = 0; i < numFrames; i++)
		{
			frames[i] = loadBitmap(path[i] + ".png", 41);
		}

		paused = true;
		setBounds(anchorX, anchorY, frames[0].getWidth(), frames[0].getHeight(), align);
	}

	public void advance()
	{
		// The playing flag makes the landing sound fire only once.
		if (getBottom()==stopY && playing) {
            playing = false;
            SoundEffects.playSound((byte) 13, 1);
        }
		if (!paused)
		{
			// frameIndex rises from 0 to 7 over seven calls; the eighth call sets paused and
			// finished, after which paint shows frame 0.
			if (frameIndex < frameSequence.length - 1)
			{
				frameIndex++;
			}
			else
			{
				paused = true;
				finished = true;
			}
		}
	}

	@Override
	public void paint(Graphics g)
	{
		if (paused) {
			g.drawImage(frames[0], getDrawX(), getBottom() + offsetY, 33);
		} else {
			g.drawImage(frames[frameSequence[frameIndex]], getDrawX(), getBottom() + offsetY, 33);
		}
		advance();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isFinished()
	{
		return finished;
	}

	/**
	 * True while index 7 is shown; SequenceSprite uses this to settle the sprite.
	 */
	public boolean isLastFrame() {
		return frameIndex == frameSequence.length - 1;
	}

}
