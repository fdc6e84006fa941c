/*
 * Full-width, 536-pixel-high backdrop of the help panel. It is a black image built once in the
 * constructor and passed through ColorFilter.adjustChannels, and paint draws it with line10.png at
 * its top and bottom edges.
 */
package app.activity.reward;

import app.graphics.ColorFilter;
import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class MapBackground extends BaseView
{
	private Image lineImage;
	private Image mapImage;
	final HelpPanel owner;
	
	public MapBackground(final HelpPanel owner)
	{
		this.owner = owner;
		this.setBounds(this.anchorX, this.anchorY, GameCanvas.screenWidth, 536, this.align);
		this.lineImage = loadBitmap("line10.png", 5);
		this.mapImage = Image.createImage(this.getSpan(), this.getY());
		final Graphics g = this.mapImage.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, this.mapImage.getWidth(), this.mapImage.getHeight());
		// The filtered result replaces the plain black image, and gc runs afterwards so the first
		// buffer can be reclaimed.
		this.mapImage = ColorFilter.adjustChannels(this.mapImage, 191, 0, 0, 0);
		System.gc();
	}
	
	@Override
	public void paint(final Graphics g)
	{
		// onDestroy nulls the image, so paint then skips it and still draws the two lines.
		if (this.mapImage != null)
		{
			g.drawImage(this.mapImage, this.getX(), this.getTop(), 20);
		}
		g.drawImage(this.lineImage, this.getDrawX(), this.getTop(), 17);
		g.drawImage(this.lineImage, this.getDrawX(), this.getBottom(), 33);
	}
	
	@Override
	protected void onDestroy()
	{
		this.mapImage = null;
	}
}
