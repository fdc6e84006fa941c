/*
 * Modal scene that asks how to repair an item: a framed panel, a row of manual, repair and cancel
 * buttons and a hint bar. It keeps the item and an Action that the manual and repair buttons pass
 * on to the next scene.
 */
package app.activity.reward;

import game.command.Action;
import app.shop.select.FramedPanel;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import engine.Scene;
import app.game2.GameMain;
import app.ui.layout.ColorBlock;
import platform.ui.graphics.Graphics;

public class RepairMethodDialog extends Scene {
	private FramedPanel panel;
	private RepairMethodPanel methodPanel;
	Item item;
	Action selectedItem;
	private ColorBlock frameBar;
	private StyledText hintLabel;

	public RepairMethodDialog(Item item) {
		super();
		this.item = item;
		panel = new FramedPanel(168);
		methodPanel = new RepairMethodPanel(this);
		// The bar has a fixed height of 48, and the hint wraps at 14/16 of its span.
		frameBar = new ColorBlock(panel.getSpan(), 48, -452984832);
		hintLabel = new StyledText(GameUtil.FONT_22, "请选择修理的方式", frameBar.getSpan() * 14 / 16, 4);
		hintLabel.setBaseColor(16777215);
	}

	final void close() {
		GameMain.removeScene(this);
	}

	@Override
	public void onDrag(int x, int y) {
		// Here a drag selects a button and a press activates it, through the panel's handlePress
		// and handleRelease.
		if (methodPanel.containsTouch(x, y)) {
			methodPanel.handlePress(x, y);
		}

	}

	public void setSelectedItem(Action itemComponent) {
		this.selectedItem = itemComponent;
	}

	@Override
	public void paint(Graphics graphics) {
		panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		panel.paint(graphics);
		// The button row is bottom-centred 8 above the panel's bottom; getPanelY depends on this
		// position, so it is set first.
		methodPanel.setPosition(panel.getDrawX(), panel.getBottom() - 8, 33);
		methodPanel.paint(graphics);
		if (frameBar != null) {
			frameBar.setPosition(panel.getDrawX(), this.getPanelY(), 3);
			frameBar.paint(graphics);
		}

		if (hintLabel != null) {
			// An x offset of span/16 matches the 14/16 wrap width, giving equal side margins.
			hintLabel.setPosition(frameBar.getX() + (frameBar.getSpan() >> 4), this.getPanelY() + 8, 6);
			hintLabel.paint(graphics);
		}

	}

	@Override
	public void onPress(int x, int y) {
		methodPanel.handleRelease(x, y);
	}

	public int getPanelY() {
		// Midpoint between the panel top and the button row's top, like
		// RepairConfirmPanel.getButtonY.
		return panel.getTop() + (methodPanel.getTop() - panel.getTop() >> 1);
	}
}
