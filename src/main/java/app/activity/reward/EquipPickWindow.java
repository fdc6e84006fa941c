/*
 * Scene for picking an item to go with the given one: it shows a loading animation while
 * EquipSource fetches equipment, then swaps in an EquipPickPanel. Each paint calls showWhenLoaded,
 * which acts only while loader is still set, so the swap happens at most once, and an empty result
 * closes the scene with a message instead. Until then every touch is ignored. Touch callbacks are
 * passed on under other names: onDrag to handlePress, onPress to handleRelease and onRelease to
 * handleDrag.
 */
package app.activity.reward;

import game.command.Action;
import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import engine.Scene;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class EquipPickWindow extends Scene {

	Action listener;

	private LoadingAnimation loader;

	private EquipSource source;

	private EquipPickPanel listPanel;

	private Item item;

	public EquipPickWindow(Item item) {
		this.item = item;
		this.loader = new LoadingAnimation();
		this.source = new EquipSource(this);
	}

	private void showList(Vector items) {
		listPanel = new EquipPickPanel(this, item, items);
		listPanel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}

	// Once the equipment data has arrived, drops the loading animation and shows the list
	private void showWhenLoaded() {
		if (loader != null && source != null) {
			if (source.loader.isLoaded()) {
				loader = null;
				Vector items = new Vector();
				// The items are copied into a fresh vector, so the panel does not hold the
				// source's own list.
				for (int i = 0; i < source.items.size(); i++) {
					items.addElement(source.items.elementAt(i));
				}
				if (items.isEmpty()) {
					close();
					GameUtil.showMessage("没有可供选择的装备", 2);
				} else {
					showList(items);
				}
			}
		}
	}

	final void close() {
		GameMain.removeScene(this);
	}

	public void onDrag(int x, int y) {
		if (loader == null) {
			if (listPanel.containsTouch(x, y)) {
				listPanel.handlePress(x, y);
			}
		}
	}

	public void setListener(Action action) {
		this.listener = action;
	}

	public void paint(Graphics g) {
		if (loader == null) {
			listPanel.paint(g);
		} else {
			loader.paint(g);
		}
		showWhenLoaded();
	}

	public void onPress(int x, int y) {
		if (loader == null) {
			listPanel.handleRelease(x, y);
		}
	}

	public void onRelease(int x, int y) {
		if (loader == null) {
			listPanel.handleDrag(x, y);
		}
	}

	public void hide() {
		if (listPanel != null) {
			listPanel.releaseResources();
		}
	}
}
