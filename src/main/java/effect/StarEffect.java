/*
 * Nine-frame star animation loaded from numbered images. Each nextFrame call steps one frame until
 * the ninth, and the call after that marks it done. The bounds use the last frame's size.
 */
package effect;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StarEffect extends BaseView {
	private Image[] frames;

	//Current frame
	private byte frame;

	//Set once the last frame has been reached
	private boolean done;

	public int x, y;

	public StarEffect(int x, int y, int align) {
		frames = new Image[9];

		for (int i = 0; i < 9; i++)
			frames[i] = loadBitmap("star" + (i + 1) + ".png", 41);

		setBounds(x, y, frames[8].getWidth(), frames[8].getHeight(), align);

		// Keeps the aligned draw position from the constructor's coordinates; ParticleEmitter adds
		// its own position to these on each paint.
		this.x = getDrawX();
		this.y = getDrawY();
		
	}

	public void nextFrame() {
		// Frames run 0 to 8: eight calls reach frame 8 and the ninth sets done, so with paint then
		// nextFrame each star shows nine frames.
		if (frame < 8)
		{
			frame++;
		}
		else
		{
			done = true;
		}
	}

	@Override
	public void paint(Graphics g)
	{
		g.drawImage(frames[frame], getDrawX(), getDrawY(), 3);
	}

	public boolean isDone()
	{
		return done;
	}
}
