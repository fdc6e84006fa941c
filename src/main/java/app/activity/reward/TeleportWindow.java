/*
 * Teleport window placed at x 8 and half the screen height. It has a rect13 background, an
 * area-transfer title, a close button and a TeleportGrid footer that setCells fills once the data
 * has loaded.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.ui.layout.ImageWidget;
import engine.GameCanvas;

class TeleportWindow extends ScrollPanel {
	final TeleportPanel owner;
	private TeleportGrid grid;

	public TeleportWindow(final TeleportPanel owner)
	{
		super(8, GameCanvas.screenHeight >> 1, 480,
				GameCanvas.screenHeight - 72, 6); 
		// The grid is 64 narrower than the window span and 92 shorter than getY(). It reads this
		// window's owner only in setCells, after the owner is assigned below.
		this.grid = new TeleportGrid(this, this.getSpan() - 64, this.getY() - 92);
		this.owner = owner;
		this.replaceBackground(loadBitmap("rect13.png", 5));
		this.setFooterWidget(this.grid);

		this.setTopWidget(new ImageWidget(loadBitmap("title_area_transfer.png", 5)));

		this.addItem(new TeleportCloseButton(this));
	}

	public void setCells(final TeleportData loader)
	{
		this.grid.setCells(loader.cells);
	}
}
