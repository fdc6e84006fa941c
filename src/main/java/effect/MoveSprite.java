/*
 * Draws a bar image with a particle emitter attached. On each paint the bar moves to this view's
 * position and is drawn only while the game manager's state is 0. Once setVisible(true) is called,
 * the particles are drawn at a fixed offset from the bar. isFinished reports the emitter's
 * completion, and onDestroy frees the emitter.
 */
package effect;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;

public class MoveSprite extends BaseView {

	
	private ImageWidget moveSprite;
	private ParticleEmitter particles;

    private boolean visible;
	
	public MoveSprite()    {
		moveSprite = new ImageWidget(loadBitmap("moveber.png", 41));
		setBounds(anchorX, anchorY, moveSprite.getSpan(), moveSprite.getY(), align);

		// A spawn offset of 32 spreads the emitter's seven spawn points at x = 0, 32, …, 192.
		particles = new ParticleEmitter(anchorX, anchorY, getSpan(), 32, align);

	}
	@Override
	public void paint(Graphics g){
		moveSprite.setPosition(getX(), getTop(), 20);
		if (GameActivity.getManager().getState() == 0) {
		    moveSprite.paint(g);
        }
		if (visible) {
			// Particles are anchored 2 px right of and 13 px below the bar's top-left.
			particles.setPosition(moveSprite.getX() + 2, moveSprite.getTop() + 13, 20);
			particles.paint(g);
		}
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isFinished()
	{
		return particles.isFinished();
	}
	
	@Override
	public void onDestroy() {
		particles.releaseResources();
	}
}
