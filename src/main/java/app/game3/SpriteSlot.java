/*
 * One map cell holding up to two sprites looked up through the owner's callback and drawn in order
 * at a given point.
 */
package app.game3;

import app.sprite3.Sprite;
import platform.ui.graphics.Graphics;

public class SpriteSlot {
	final MapView owner;
	public int posX, posY;
	public byte layer;

	public Sprite primaryDrawable;
	public Sprite secondaryDrawable;

	public int startX;
	public int startY;

	public SpriteSlot(MapView mapView) {
		this.owner = mapView;
	}

	public SpriteSlot(MapView mapView, int x, int y) {
		owner = mapView;
		this.posX = x;
		this.posY = y;
		// Only this constructor registers the slot in the owner's dirtyCells.
		mapView.dirtyCells.addElement(this);
	}

	public void configure(int startX, int startY, int layer) {
		this.startX = startX;
		this.startY = startY;
		// The startX and startY values double as the ids passed to getSprite.
		this.primaryDrawable = owner.callback.getSprite(startX);
		this.secondaryDrawable = owner.callback.getSprite(startY);
		this.layer = (byte) layer;
	}

	public void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	/**
	 * Draws at x and y as given, ignoring posX and posY. The secondary sprite lands on top, and
	 * the colour is reset to 0 afterwards.
	 */
	public void draw(Graphics g, int x, int y) {
		if (primaryDrawable != null) {
			primaryDrawable.draw(g, x, y);
		}
		if (secondaryDrawable != null) {
			secondaryDrawable.draw(g, x, y);
		}
		g.setColor(0);
	}
}
