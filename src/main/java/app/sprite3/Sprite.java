/*
 * Something drawable at a position that may change its look each time update is called.
 */
package app.sprite3;

import platform.ui.graphics.Graphics;

public interface Sprite {

	void update();

	void draw(Graphics g, int x, int y);
}
