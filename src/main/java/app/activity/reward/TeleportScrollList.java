/*
 * Vertical snap list of TeleportCells with a scroll bar. A press selects the cell under the touch
 * and a drag cancels the selection. A release on the same, still-selected cell either requests a
 * teleport to an unlocked destination or reports that the area is locked. The teleport request
 * closes the panel and pushes a menu screen. It then sends sub-op 1 with the map and cell ids, and
 * TeleportResultHandler reports the result.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.ui.layout.VerticalSnapList;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;
import app.game2.GameMain;

class TeleportScrollList extends VerticalSnapList {
	final TeleportGrid owner;
	private TeleportCell selected;
	private ProgressBar scrollBar;

	public TeleportScrollList(final TeleportGrid owner, final int width,
			final int height)
	{
		super(width, height);
		this.scrollBar = new ProgressBar(this.getY() - 24);
		this.owner = owner;
	}

	private void teleportTo(final TeleportCellData cell)
	{
		// The panel closes first. TeleportResultHandler later pops the menu screen pushed just
		// below.
		this.owner.owner.owner.refresh();
		try
		{
			GameUtil.pushMenuScreen();
			GameMain.loader.registerHandler(new TeleportResultHandler(this.owner.owner.owner,
					cell));
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final DataWriter dw = new DataWriter(baos);
			// 传送
			dw.writeByte(1);
			dw.writeInt(this.owner.owner.owner.mapId);
			dw.writeByte(cell.id);
			final byte[] content = baos.toByteArray();
			baos.close();
			dw.close();
			// 发出请求
			GameMain.loader.sendBytes((byte) -12, content);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void handlePress(int x, int y) {
		// super runs first, so isTouched and findChildAt reflect this press.
		super.handlePress(x, y);
		if (this.isTouched())
		{
			final TeleportCell cell = (TeleportCell) this.findChildAt(x, y);
			if (cell != null)
			{
				cell.setSelected(true);
				this.selected = cell;
			}
		}
	}

	@Override
	public void paint(final Graphics g)
	{
		super.paint(g);
		// Skipped when the list is empty, because the bar needs the first child's top.
		if (!this.isEmpty())
		{
			this.scrollBar.setPosition(this.getLeft() + 8, this.getDrawY(), 6);
			this.scrollBar.updateBar(this.getTop(),
					this.getFirstChild().getTop(),
					this.getContentHeight(), this.getY(), this
							.getScrollOffset());
			this.scrollBar.paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		// handleDrag already cleared the selection during the drag, so a release after dragging
		// does nothing more.
		if (this.isDragged(y)) {
			return;
		}
		if (this.selected != null)
		{
			if (this.selected.isSelected() && this.selected.containsTouch(x, y))
			{
				SoundEffects.playSound((byte) 4, 1);
				if (this.selected.getData() != null) {
					if (this.selected.getData().unlocked) {
						this.teleportTo(this.selected.getData());
					} else {
						GameUtil.showMessage("该区域尚未开启！", 2);
					}
				}
			}
			this.selected.setSelected(false);
		}
	}

	@Override
	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		if (this.isDragged(y) && this.selected != null)
		{
			this.selected.setSelected(false);
		}
		if (this.isTouched()) {
			// Any touch restarts the scroll bar's timer.
			this.scrollBar.startTimer();
		}
	}
}
