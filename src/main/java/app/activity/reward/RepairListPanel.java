/*
 * Repair queue panel: a tinted background, a drop grid of queued equipment rows, a title image at
 * the bottom and a divider above it. It passes input to the grid and shows a hint when the grid is
 * empty and nothing is loading.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import engine.GameCanvas;
import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class RepairListPanel extends BaseView {
	private ImageWidget divider;
	private ColorBlock repairItems;
	private ImageWidget titleImage;
	private RepairItemButton repairList;
	final RepairScreen owner;

	public RepairListPanel(RepairScreen screen, int width, int height) {
		super();
		this.owner = screen;
		super.setBounds(anchorX, anchorY, width, height, align);
		this.repairItems = new ColorBlock(super.getSpan(), super.getY(), 637534208);
		// The grid starts at the panel top and is 28 shorter than the panel, which leaves the
		// bottom strip for the title and divider.
		this.repairList = new RepairItemButton(this, super.getDrawX(), super.getTop(), super.getSpan(), super.getY() - 28, 17);
		this.divider = new ImageWidget(super.loadBitmap("line7.png", 5));
		this.titleImage = new ImageWidget(super.loadBitmap("word_repairlist.png", 7));
	}

	@Override
	public void handlePress(int x, int y) {
		// A press counts only inside the grid, but release and drag are always forwarded so that a
		// gesture leaving the grid still ends there.
		if(this.repairList.containsTouch(x, y)) {
			this.repairList.handlePress(x, y);
		}

	}

	public void showRepairDialog(RepairItem item) {
		// Each queued item is wrapped in a new EquipmentItemRow that belongs to the owning screen.
		EquipmentItemRow equipmentItemRow = new EquipmentItemRow(owner);
		equipmentItemRow.setItem(item);
		this.repairList.addItem((BaseView)equipmentItemRow);
	}

	@Override
	public void paint(Graphics graphics) {
		this.repairItems.setPosition(super.getDrawX(), super.getDrawY(), 3);
		this.repairItems.paint(graphics);
		this.titleImage.setPosition(super.getX() + 24, super.getBottom(), 36);
		// The divider is placed 2 above the title's top, so the title must be positioned first.
		this.divider.setPosition(super.getDrawX(), this.titleImage.getTop() - 2, 33);
		this.repairList.setPosition(super.getDrawX(), super.getTop(), 17);
		this.titleImage.paint(graphics);
		this.divider.paint(graphics);
		// empty list while nothing is loading: show a hint instead
		if(this.repairList.isEmpty() && this.owner.loadingLabel == null) {
			graphics.setColor(10066329);
			graphics.setFont(GameUtil.FONT_16);
			// The hint's y is lifted by half the font height.
			graphics.drawString("添加需要修理的装备", this.repairList.getDrawX(), this.repairList.getDrawY() - (GameUtil.FONT_16.getHeight() >> 1), 17);
			// Restores the canvas default font after the hint.
			graphics.setFont(GameCanvas.font);
		} else {
			this.repairList.paint(graphics);
		}

	}

	@Override
	public void handleRelease(int x, int y) {
		this.repairList.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y) {
		this.repairList.handleDrag(x, y);
	}
}
