/*
 * A selectable row background that draws a tiled bar at its own position; TaskItem sets and reads
 * its selected flag to track presses.
 */
package game.task;

import app.ui.tiles.TiledBar;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;

public class TaskBackground extends AbstractToggle {

	private TiledBar background;

	public TaskBackground() {
		// The view takes its extent from the bar, so the bar must exist before setBounds is
		// called.
		background = new TiledBar(loadBitmap("r.png", 5), 176);
		setBounds(0, 0, background.getSpan(), background.getY(), 20);
	}

	@Override
	public void activate() {
	}

	@Override
	public void paint(Graphics g) {
		background.setPosition(getX(), getTop(), 20);
		background.paint(g);
	}
}
