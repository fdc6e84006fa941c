/*
 * Pairs a sprite with a screen position: update advances its animation, draw paints it at that
 * position, and release frees the sprite once and drops the reference.
 */
package sprite;

import platform.ui.graphics.Graphics;

public class SpriteView {
	
	public int x;
	public int y;
	private AnimatedSprite sprite;
	
	public SpriteView(AnimatedSprite sprite) {
		this.sprite = sprite;
	}
	
	public void update() {
		this.sprite.advance();
	}
	
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
	public void draw(Graphics g) {
		this.sprite.draw(g, this.x, this.y);
	}
	
	public byte getType() {
		return sprite.getType();
	}
	
	public void release() {
		if (this.sprite != null) {
			this.sprite.releaseResources();
			this.sprite = null;
		}
	}
}
