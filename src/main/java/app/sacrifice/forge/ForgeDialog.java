package app.sacrifice.forge;

import app.game2.GameMain;
import app.shop.select.ItemListPanel2;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * Recast screen. It reports visible only after both the item loader and the data loader are ready.
 */
public class ForgeDialog extends BaseView implements Widget {
	private Image title;
	private ItemListPanel2 closeButton;
	private SacrificeDataLoader tabs;
	private ForgeItemList pending;
	ForgeItemPanel itemPanel;
	MercenaryListPanel materialList;
	SacrificeWindow confirmButton;
	private boolean finished;
	Countable host;

	public ForgeDialog(Countable paramCountable, int paramInt1, int paramInt2,
			int paramInt3, int paramInt4, int paramInt5) {
		setBounds(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5);
		this.host = paramCountable;
		this.title = loadBitmap("screen_title_immolate_larger.png", 5);
		this.itemPanel = new ForgeItemPanel(this);
		this.materialList = new MercenaryListPanel(this, 296, 328);
		this.confirmButton = new SacrificeWindow(this);
		this.closeButton = new ItemListPanel2();
		this.pending = new ForgeItemList(this);
		this.tabs = new SacrificeDataLoader(this);
	}

	/**
	 * Once true, finished stays true until reset(). It is checked on every paint.
	 */
	private void updateFinished() {
		if ((this.tabs != null) && (this.tabs.ready)
				&& (this.pending != null) && (this.pending.isReady()))
			this.finished = true;
	}

	/**
	 * Sends byte 3 and then the item id. The result handler is registered first so the reply is
	 * caught.
	 */
	final void sendForge(int paramInt) {
		try {
			GameMain.loader.registerHandler(new ForgeResultHandler(this));
			ByteArrayOutputStream localByteArrayOutputStream;
			DataWriter localDataWriter = new DataWriter(
					localByteArrayOutputStream = new ByteArrayOutputStream());
			localDataWriter.writeByte(3);
			localDataWriter.writeInt(paramInt);
			// The bytes are taken before the streams close.
			byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
			localByteArrayOutputStream.close();
			localDataWriter.close();
			GameMain.loader.sendBytes((byte) -4, arrayOfByte);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public void handlePress(int paramInt1, int paramInt2) {
		// Only the first child containing the point gets the press, in this order.
		if (this.closeButton.contains2(paramInt1, paramInt2))
			this.closeButton.handlePress(paramInt1, paramInt2);
		else if (this.itemPanel.contains2(paramInt1, paramInt2))
			this.itemPanel.handlePress(paramInt1, paramInt2);
		else if (this.materialList.contains2(paramInt1, paramInt2))
			this.materialList.handlePress(paramInt1, paramInt2);
		else if (this.confirmButton.contains2(paramInt1, paramInt2))
			this.confirmButton.handlePress(paramInt1, paramInt2);
	}

	public void paint(Graphics paramGraphics) {
		paramGraphics.drawImage(this.title, getX() + 128, getTop() + 54, 3);
		this.itemPanel.setPosition(getLeft() - 16, getTop() + 112, 24);
		this.itemPanel.paint(paramGraphics);
		this.materialList.setPosition(getX() + 16, getTop() + 112, 20);
		this.materialList.paint(paramGraphics);
		this.confirmButton.setPosition(getDrawX(), getTop() + 112, 17);
		this.confirmButton.paint(paramGraphics);
		this.closeButton.setPosition(getLeft() - 16, getTop() + 96, 40);
		this.closeButton.paint(paramGraphics);
		updateFinished();
	}

	/**
	 * Releases go to every child, so each can clear its own pressed state even when released
	 * outside it.
	 */
	public void handleRelease(int paramInt1, int paramInt2) {
		this.closeButton.handleRelease(paramInt1, paramInt2);
		this.itemPanel.handleRelease(paramInt1, paramInt2);
		this.materialList.handleRelease(paramInt1, paramInt2);
		this.confirmButton.handleRelease(paramInt1, paramInt2);
	}

	public void handleDrag(int paramInt1, int paramInt2) {
		this.itemPanel.handleDrag(paramInt1, paramInt2);
		this.materialList.handleDrag(paramInt1, paramInt2);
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
		this.pending = new ForgeItemList(this);
		this.tabs = new SacrificeDataLoader(this);
	}

	public void onDestroy() {
	}
}
