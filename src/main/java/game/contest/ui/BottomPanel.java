/*
 * Bottom strip of the contest screen: paints a background image, a stats panel and the function
 * menu, and passes touches to the menu. Presses reach the menu only inside its bounds; releases
 * always do.
 */
package game.contest.ui;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class BottomPanel extends BaseView {
	private Image background;

	public FunctionMenu menu;
	public StatsPanel stats;

	public BottomPanel(FunctionMenu menu) {
		super();
		this.background = this.loadBitmap("bottom_area.png", 5);

		this.menu = menu;
		this.stats = new StatsPanel();
		
		this.setBounds(anchorX, anchorY, this.background.getWidth(), this.background.getHeight(), align);
	}

	@Override
	public void onDestroy() {
		if (this.menu != null) {
			this.menu.releaseResources();
		}
	}

	@Override
	public void handlePress(int x, int y) {
		if (this.menu.containsTouch(x, y)) {
			this.menu.handlePress(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(this.background, this.getX(), this.getTop(), 20);

		this.stats.setPosition(this.getLeft() - 8, this.getTop() + 10, 24);
		this.stats.paint(g);

		// Stats is positioned first because this x is the midpoint between the panel's x and the
		// stats x, less 24; for example, 0 and 200 give 76.
		this.menu.setPosition(this.getX() + (this.stats.getX() - this.getX() >> 1) - 24, this.getBottom() - 28, 33);
		this.menu.paint(g);
	}

	@Override
	public void handleRelease(int x, int y) {
		this.menu.handleRelease(x, y);
	}
}
