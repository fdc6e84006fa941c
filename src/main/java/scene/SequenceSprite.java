/*
 * Wraps an AnimatedSprite that waits delay ms from its first paint and then falls with growing
 * steps until its bottom reaches offset + 3. It plays its frame sequence there and settles at
 * offset once the last frame shows. State 0 handles falling and landing; state 1 holds the
 * position on each paint.
 */
package scene;

import app.ui.layout.BaseView;

import platform.ui.graphics.Graphics;

public class SequenceSprite extends BaseView {

	private AnimatedSprite sprite;
	private byte state; //0 = falling down, 1 = static

    private int step = 10;
    private byte stepSize = 12;

	//Delay
	private long startTime;
	private short delay;
    private int offset;

	public SequenceSprite(int x, int y, int align, int offset, String[] path, int numFrames)
	{
        this.offset = offset;

		// stopY equals the landing line offset + 3, so the sound plays on landing.
		sprite = new AnimatedSprite(offset + 3, path, numFrames);
		setBounds(x, y, sprite.getSpan(), sprite.getY(), align);
	}

	public void advance()
	{
		switch (state)
		{
			case 0:
                if (sprite.getBottom() < offset + 3)
				{
                    // Clamps the last step: bottom 300, step 22 and target 313 gives 313, not 322.
                    if (sprite.getBottom() + step > offset + 3) {
                        sprite.setPosition(sprite.getDrawX(), offset + 3, 33);
                    } else {
                        sprite.setPosition(sprite.getDrawX(), sprite.getBottom() + step, 33);
                    }
                    // Steps grow 10, 22, 34, …, so the fall speeds up.
                    step += stepSize;
				}
				else if (sprite.isLastFrame())
				{
                    // On the last frame the sprite moves up 3 px to offset and stays there.
                    sprite.setPosition(sprite.getDrawX(), offset, 33);
                    state = 1;
				}

                // Unpausing at the landing line starts the frame sequence.
                if (sprite.getBottom() == offset + 3) {
                    sprite.setPaused(false);
                }

				break;

			case 1:
                sprite.setPosition(sprite.getDrawX(), offset, 33);
				break;
		}
	}

	public void setDelay(int delay)
	{
		// Stored as a short, so delays above 32767 ms wrap; MenuScene uses at most 1000.
		this.delay = (short) delay;
	}

	@Override
	public void setPosition(int x, int y, int align) {
		sprite.setPosition(x, y, align);
	}

	@Override
	public void paint(Graphics g)
	{
		// The delay counts from the first paint, not from construction.
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
		}

		if (System.currentTimeMillis() - startTime >= delay)
		{
			sprite.paint(g);
			advance();
		}
	}

	public boolean isDone()
	{
		return sprite.isFinished();
	}

	@Override
	public int getLeft()
	{
		return sprite.getLeft();
	}

	@Override
	public void onDestroy()
	{
		sprite.releaseResources();
	}
}
