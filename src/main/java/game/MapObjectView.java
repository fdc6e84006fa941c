/*
 * Shows one map object. Cell (0,0) shows a shadow image; every other cell shows a sprite animation
 * that is looked up through a MapObjectIndex built on this view.
 */
package game;

import app.lookup.SpriteAnimation;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class MapObjectView extends BaseView
{
	private SpriteAnimation animation;
	private Image shadow;
	int row;
	int column;
	int level;

	public MapObjectView(int i, int j, int k)
	{
		row = i;
		column = j;
		level = k;
		// Exactly one of shadow and animation is set, and paint picks the branch by testing shadow
		// for null.
		if (i == 0 && j == 0)
		{
			shadow = loadBitmap("role_shadow.png", 6);
			setBounds(anchorX, anchorY, shadow.getWidth(), shadow.getHeight(), align);
		} else
		{
			animation = new SpriteAnimation(new MapObjectIndex(this), 9);
			setBounds(anchorX, anchorY, animation.getHeight(), animation.getWidth(), align);
		}
	}

	@Override
	public void paint(Graphics g)
	{
		if (shadow == null)
		{
			// The animation offset is copied from the view's position on each paint, so moving the
			// view moves the sprite.
			animation.setOffsetX(getX());
			animation.setOffsetY(getY());
			animation.draw(g);
			return;
		} else
		{
			g.drawImage(shadow, getX(), getY(), 20);
			return;
		}
	}
}
