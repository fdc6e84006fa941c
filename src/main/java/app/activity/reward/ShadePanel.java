/*
 * Translucent strip across the full screen width and 48 pixels high, drawn from a pixel buffer
 * that the constructor fills once.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

class ShadePanel extends BaseView
{
	private int[] shadePixels;
	final HelpPanel owner;
	
	public ShadePanel(final HelpPanel owner)
	{
		this.owner = owner;
		this.setBounds(this.anchorX, this.anchorY, GameCanvas.screenWidth, 48, this.align);
		this.shadePixels = new int[this.getSpan() * this.getY()];
		for (int i = 0; i < this.shadePixels.length; ++i)
		{
			// 0xD8000000: translucent black
			this.shadePixels[i] = -671088640;
		}
	}
	
	@Override
	public void paint(final Graphics g)
	{
		if (this.shadePixels != null)
		{
			// The scan length equals the strip width, so the buffer of span times getY() pixels is
			// read row by row.
			g.drawRGB(this.shadePixels, 0, this.getSpan(), this.getX(), this.getTop(), this.getSpan(), this.getY(), true);
		}
	}
}
