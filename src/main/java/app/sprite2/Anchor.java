/*
 * Base for sprites: an x, y point set through setPosition.
 */
package app.sprite2;

public abstract class Anchor {
	int x;
	int y;

	Anchor() {
	}

	public void setPosition(int x2, int y2) {
		x = x2;
		y = y2;
	}
}
