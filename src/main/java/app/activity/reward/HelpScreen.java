/*
 * Scene that hosts the help panel at screen centre. onDrag starts a press in the panel when the
 * point is inside it, onPress reaches the panel's handleRelease, onRelease reaches its handleDrag,
 * and hide frees the panel.
 */
package app.activity.reward;

import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class HelpScreen extends Scene
{
	private HelpPanel panel;
	
	public HelpScreen()
	{
		this.panel = new HelpPanel(this, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}
	
	@Override
	public void onDrag(final int x, final int y)
	{
		if (this.panel.contains(x, y))
		{
			this.panel.handlePress(x, y);
		}
	}
	
	@Override
	public void paint(final Graphics g)
	{
		this.panel.paint(g);
	}
	
	@Override
	public void onPress(final int x, final int y)
	{
		this.panel.handleRelease(x, y);
	}
	
	@Override
	public void onRelease(final int x, final int y)
	{
		this.panel.handleDrag(x, y);
	}
	
	@Override
	public void hide()
	{
		this.panel.releaseResources();
	}
}
