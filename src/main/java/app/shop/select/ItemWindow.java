/*
 * A scene holding a ScrollPanel with InfoLabel as the top widget, ItemHeader as the footer,
 * ShopPriceView at the side and a close button. index is the value ExtractButton sends in its
 * request. listener is run by ExtractCallback after a successful extract.
 */
package app.shop.select;

import game.command.Action;
import app.model.item.Item;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class ItemWindow extends Scene {

	/**
	 * Stays null unless setListener is called; ExtractCallback checks for null before using it.
	 */
	Action listener;
	int index;
	ScrollPanel window;
	private InfoLabel pressHandler;
	private ItemHeader dragHandler;
	private ShopPriceView releaseHandler;

	public ItemWindow(int n, Item t, int w, int h, int y) {
		index = n;
		window = new ScrollPanel(w, h, 368, y);
		pressHandler = new InfoLabel(this, t);
		dragHandler = new ItemHeader(this, t);
		releaseHandler = new ShopPriceView(this, t);
		window.setTopWidget(pressHandler);
		window.setFooterWidget(dragHandler);
		window.setSideWidget(releaseHandler);
		window.addItem(new ItemWindowCloseButton(this));
	}

	@Override
	public void onDrag(int mouseX, int mouseY) {
		if (window.containsTouch(mouseX, mouseY)) {
			window.handlePress(mouseX, mouseY);
		}
	}

	public void setListener(Action l) {
		listener = l;
	}

	@Override
	public void paint(Graphics g) {
		window.paint(g);
	}

	@Override
	public void onPress(int mouseX, int mouseY) {
		window.handleRelease(mouseX, mouseY);
	}

	@Override
	public void onRelease(int mouseX, int mouseY) {
		window.handleDrag(mouseX, mouseY);
	}

	@Override
	public void hide() {
		// Only the scroll panel is released here; its child widgets are reached through it.
		if (window != null) {
			window.releaseResources();
		}
	}
}
