/*
 * Paints a panel: the arrow pair first, underneath, then a background, a title and subtitle
 * repositioned on every paint, and an icon.
 */
package game;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

public class InfoPanel extends BaseView
{
	private Image background;
	private ImageWidget title;
	private ImageWidget subtitle;
	private ArrowPair content;
	private Image icon;

	@Override
	public void paint(Graphics g)
	{
		// Drawn first, so everything after it paints over the arrows.
		content.paint(g);
		g.drawImage(background, getDrawX(), getBottom(), 33);
		title.setPosition(getLeft(), getY() + 136, 24);
		title.paint(g);
		subtitle.setPosition(title.getX(), title.getY() + 48, 3);
		subtitle.paint(g);
		g.drawImage(icon, getX() + 24, getY() + 40, 20);
	}
}
