/*
 * Holds the scrollable teleport list in a fixed area, passes touch events on to it and centres it
 * on each paint. setCells turns each TeleportCellData into a TeleportCell. All cells share one
 * background built by tiling rect3.png to the grid's span.
 */
package app.activity.reward;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.tiles.TiledBar;
import platform.ui.graphics.Image;
import platform.ui.graphics.Graphics;

class TeleportGrid extends BaseView {
	final TeleportWindow owner;
	private Image background;
	private TeleportScrollList list;

	public TeleportGrid(final TeleportWindow owner, final int width,
			final int height)
	{
		this.owner = owner;
		setBounds(anchorX,anchorY,width, height, align);
		this.background = new TiledBar(loadBitmap("rect3.png", 5),
				this.getSpan()).getImage();
		this.list = new TeleportScrollList(this, width, height);
	}

	@Override
	public void handlePress(int x, int y)
	{
		if (this.list.containsTouch(x, y)) {
			this.list.handlePress(x, y);
		}
	}

	@Override
	public void paint(final Graphics g)
	{
		this.list.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.list.paint(g);
	}

	public void setCells(final TeleportCellData[] cells)
	{
		// Finds the largest cost so its digit width can be given to every cell. For example, costs
		// 50, 1200 and 300 give 1200, and that text's span becomes the common width.
		int level = 0;
		for (int i = 0; i < cells.length; i++)
		{
			if (cells[i].cost > level) {
				level = cells[i].cost;
			}
		}
		final PercentDigitText pdt = new PercentDigitText(String.valueOf(level));
		for (int i = 0; i < cells.length; i++)
		{
			// owner.owner is the TeleportPanel. The window assigns its owner only after building
			// this grid, so the panel is reached here rather than in the constructor.
			this.list.appendChild(new TeleportCell(owner.owner, this.background,
					cells[i], pdt.getSpan()));
		}
	}

	@Override
	public void handleRelease(int x, int y)
	{
		this.list.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y)
	{
		this.list.handleDrag(x, y);
	}

	@Override
	protected void onDestroy()
	{
		if (this.list != null) {
			this.list.releaseResources();
		}
	}
}
