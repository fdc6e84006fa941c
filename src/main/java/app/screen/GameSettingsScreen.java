/*
 * Builds and paints the settings view for a DualPanelScreen, storing the panel and both images in
 * the owner's fields rather than its own. The panel gets a SystemOptionsPanel on top, a close
 * button, and the owner's MainPanel as its footer. paint centres the panel on every frame and
 * draws the strip, title and optional top image relative to it.
 */
package app.screen;

import app.shop.select.ScrollPanel;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.main.GameActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class GameSettingsScreen extends BaseView {

	final DualPanelScreen owner;

	private StyledText title;

	private SystemOptionsPanel systemOption;

	public GameSettingsScreen(DualPanelScreen owner) {
		this.owner = owner;
		// Assigned first, because the lines below and DualPanelScreen's input handlers all use
		// owner.panel.
		owner.panel = new ScrollPanel(loadBitmap("rect13.png", 5), 440);

		systemOption = new SystemOptionsPanel(this);
		owner.panel.setTopWidget(systemOption);

		owner.panel.addItem(new SettingsCloseButton(this));
		owner.panel.setFooterWidget(owner.owner);

		title = new StyledText(GameUtil.FONT_24_STYLE3, "游戏设置");
		title.setBaseColor(0xFFFFFF);

		owner.bottomImage = loadBitmap("name_strip.png", 5);
		try {
			// Reads a.png through GameActivity.openFileInput. If the file is missing or
			// unreadable, topImage stays null and paint skips it.
			try (InputStream in = GameActivity.instance.openFileInput("a.png")) {
				owner.topImage = Image.createImage(in);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Graphics g) {
		owner.panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		owner.panel.paint(g);

		// The strip and the title share one vertical reference, 38 pixels below the panel's draw
		// Y, both with anchor 6.
		g.drawImage(owner.bottomImage, owner.panel.getX(), owner.panel.getDrawY() + 38, 6);
		title.setPosition(owner.owner.getX() + 15, owner.panel.getDrawY() + 38, 6);
		title.paint(g);
		if (owner.topImage != null) {
			// Placed 21 pixels left of the panel's left edge and 30 above its bottom.
			g.drawImage(owner.topImage, owner.panel.getLeft() - 21, owner.panel.getBottom() - 30, 40);
		}
	}

	@Override
	protected void onDestroy() {
		owner.panel.releaseResources();
	}
}
