/*
 * Forge screen content made of a title image, an equipment panel, a material list, a confirm
 * widget and a toggle row. Two loaders fetch data when the dialog is built and again on reset.
 * paint checks after every frame whether both have answered, and isVisible reports the result so
 * the host window can drop its loading overlay. sendForge registers a ForgeResultHandler and sends
 * the chosen item id.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.shop.select.ToggleGrid;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ForgeDialog extends BaseView implements Widget {
	private Image title;
	private ToggleGrid buttons;
	private SacrificeDataLoader dataLoader;
	private ForgeItemList itemList;
	ForgeItemPanel itemPanel;
	MercenaryListPanel materialList;
	SacrificeWindow confirmButton;
	/**
	 * Stays false until both loaders report ready; reset clears it.
	 */
	private boolean finished;
	Countable host;

	public ForgeDialog(Countable host, int x, int y,
			int width, int height, int anchor) {
		setBounds(x, y, width, height, anchor);
		this.host = host;
		this.title = loadBitmap("screen_title_immolate_larger.png", 5);
		this.itemPanel = new ForgeItemPanel(this);
		this.materialList = new MercenaryListPanel(this, 296, 328);
		this.confirmButton = new SacrificeWindow(this);
		this.buttons = new ToggleGrid();
		this.itemList = new ForgeItemList(this);
		this.dataLoader = new SacrificeDataLoader(this);
	}

	private void updateFinished() {
		// Once set, finished stays true until reset, even if a loader is later replaced.
		if ((this.dataLoader != null) && (this.dataLoader.ready)
				&& (this.itemList != null) && (this.itemList.isReady()))
			this.finished = true;
	}

	/**
	 * Registers the reply handler before sending, so the answer is caught. The payload is the byte
	 * 3 followed by the four-byte id, sent under command byte -4.
	 */
	final void sendForge(int id) {
		try {
			GameMain.loader.registerHandler(new ForgeResultHandler(this));
			ByteArrayOutputStream out;
			DataWriter writer = new DataWriter(
					out = new ByteArrayOutputStream());
			writer.writeByte(3);
			writer.writeInt(id);
			byte[] data = out.toByteArray();
			out.close();
			writer.close();
			GameMain.loader.sendBytes((byte) -4, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void handlePress(int x, int y) {
		// Children are checked in this order, and only the first one that contains the point
		// receives the press.
		if (this.buttons.containsTouch(x, y))
			this.buttons.handlePress(x, y);
		else if (this.itemPanel.containsTouch(x, y))
			this.itemPanel.handlePress(x, y);
		else if (this.materialList.containsTouch(x, y))
			this.materialList.handlePress(x, y);
		else if (this.confirmButton.containsTouch(x, y))
			this.confirmButton.handlePress(x, y);
	}

	public void paint(Graphics g) {
		g.drawImage(this.title, getX() + 128, getTop() + 54, 3);
		this.itemPanel.setPosition(getLeft() - 16, getTop() + 112, 24);
		this.itemPanel.paint(g);
		this.materialList.setPosition(getX() + 16, getTop() + 112, 20);
		this.materialList.paint(g);
		this.confirmButton.setPosition(getDrawX(), getTop() + 112, 17);
		this.confirmButton.paint(g);
		this.buttons.setPosition(getLeft() - 16, getTop() + 96, 40);
		this.buttons.paint(g);
		// Readiness is polled once per frame here rather than reported by the loaders.
		updateFinished();
	}

	public void handleRelease(int x, int y) {
		// Every child receives the release, whether or not the press landed on it.
		this.buttons.handleRelease(x, y);
		this.itemPanel.handleRelease(x, y);
		this.materialList.handleRelease(x, y);
		this.confirmButton.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {
		// Only the item panel and the material list react to drags.
		this.itemPanel.handleDrag(x, y);
		this.materialList.handleDrag(x, y);
	}

	public boolean isVisible() {
		return this.finished;
	}

	/**
	 * host.showLoading() shows the loading overlay again. The new loaders re-request data, and
	 * isVisible stays false until both answer.
	 */
	public void reset() {
		this.finished = false;
		this.host.showLoading();
		this.itemPanel.refresh();
		this.materialList.resetScroll();
		this.confirmButton.reset();
		this.itemList = new ForgeItemList(this);
		this.dataLoader = new SacrificeDataLoader(this);
	}

	public void onDestroy() {
	}
}
