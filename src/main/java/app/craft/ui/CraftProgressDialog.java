/*
 * Runs a crafting batch of total items one after another. update widens a progress value by
 * stepSize until it reaches the frame image width, then sends one craft request.
 * CraftResultHandler answers, and on success calls advanceStep, which resets the bar for the next
 * item or removes the scene after the last one. paint draws the panel, status text, background
 * bar, the frame clipped to the progress width, a step/total counter and a close button. A drag
 * over the close button arms it, and a following press inside it fires it.
 */
package app.craft.ui;

import app.game2.GameMain;
import app.item.recipe.ShopItem;
import app.shop.select.FramedPanel;
import app.ui.digits.HexText;
import app.ui.layout.StretchedImageView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import data.stream.DataWriter;
import engine.GameCanvas;
import engine.Scene;
import java.io.ByteArrayOutputStream;

class CraftProgressDialog extends Scene {

	private ShopItem recipe;
	private final int stepSize;
	private int step;
	private int total;
	private int progress;
	private boolean finished;

	private FramedPanel progressBar;
	private StyledText statusLabel;
	private CloseButton closeButton;

	private Image frameImage;
	// 进度
	private StretchedImageView bar;
	private HexText countLabel;

	final GameHost owner;

	public CraftProgressDialog(GameHost owner,
			ShopItem recipe, int total) {
		this.owner = owner;
		// 速度
		stepSize = 8;

		this.recipe = recipe;
		this.total = total;
		progressBar = new FramedPanel(160);
		statusLabel = new StyledText(
				GameUtil.FONT_30, "正在制作中...");
		statusLabel.setBaseColor(16777215);
		closeButton = new CloseButton(this);
		frameImage = owner.loadBitmap(
				"progress_frame.png",
				5);
		bar = new StretchedImageView(
				owner.loadBitmap(
						"progress_background.png",
						5),
				frameImage.getWidth());
		countLabel = new HexText();
	}

	private void sendCraftRequest() {
		// The handler is registered before the bytes are sent, so it is already listening for the
		// reply. The payload is only the recipe id written as a short.
		try {
			GameMain.loader
					.registerHandler(new CraftResultHandler(this, recipe));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataWriter dos = new DataWriter(bos);
			dos.writeShort(recipe.getId());
			byte[] bytes = bos.toByteArray();
			bos.close();
			dos.close();
			GameMain.loader
					.sendBytes((byte) 58, bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void advanceStep() {
		// step counts from 0: with total 3 the steps are 0, 1 and 2, and the reply during step 2
		// removes the scene instead of advancing.
		if (step == total - 1) {
			GameMain.removeScene(this);
		} else {
			step = Math.min(total, step + 1);
			// Clearing finished and progress lets update refill the bar from zero and send the
			// next request.
			finished = false;
			progress = 0;
		}
	}

	final void close() {
		GameMain.removeScene(this);
	}

	@Override
	public void update() {
		if (!finished) {
			// With stepSize 8 and, for example, a frame 160 wide, progress reaches 152 after 19
			// updates. The 20th update clamps it to 160 and sends the request.
			if (progress + stepSize < frameImage
					.getWidth()) {
				progress += stepSize;
			} else {
				progress = frameImage.getWidth();
				// finished is set in the same step as the send, so later updates do nothing until
				// advanceStep clears it. Without this, a request would go out on every update.
				finished = true;
				// 发送制造结果请求
				sendCraftRequest();
			}
		}
	}

	@Override
	public void onDrag(int x, int y) {
		if (closeButton.containsTouch(x, y)) {
			closeButton.setSelected(true);
		}
	}

	@Override
	public void paint(Graphics g) {
		// 框
		progressBar.setPosition(owner.getDrawX(),
				owner.getDrawY(),
				3);
		progressBar.paint(g);
		statusLabel.setPosition(
				progressBar.getDrawX(),
				progressBar.getDrawY() - 4,
				33);
		statusLabel.paint(g);
		// 底
		bar.setPosition(progressBar.getDrawX(),
				progressBar.getDrawY() + 4,
				17);
		bar.paint(g);
		// 进度
		g.setClip(bar.getX(), 0, progress,
				GameCanvas.screenHeight);
		// 边框
		g.drawImage(frameImage, bar.getDrawX(),
				bar.getDrawY(),
				3);
		GameUtil.clearScreen(g);
		// The counter shows step + 1, so the first item reads "1/total".
		countLabel.setTextAt(step + 1 + "/" + total,
				progressBar.getDrawX(),
				progressBar.getDrawY() + 16,
				3);
		countLabel.paint(g);
		// 关闭按钮
		closeButton.setPosition(
				progressBar.getLeft() - 16,
				progressBar.getTop() + 16,
				24);
		closeButton.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		// The press activates only if a drag had already armed the button and the press lands
		// inside it. The armed flag is cleared after every press either way.
		if (closeButton.isSelected()) {
			if (closeButton.containsTouch(x, y)) {
				closeButton.activate();
			}
		}
		closeButton.setSelected(false);
	}

	@Override
	public void hide() {
		if (progressBar != null) {
			progressBar.releaseResources();
		}
		if (countLabel != null) {
			countLabel.releaseResources();
		}
	}

}
