/*
 * Top row of the settings panel: a GearMenuButton with a white caption. The row is as wide as
 * caption and button side by side and as tall as the button; onDestroy releases the button.
 */
package app.screen;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.menu.entry.GearMenuButton;
import platform.ui.graphics.Graphics;

public class SystemOptionsPanel extends BaseView {

	final GameSettingsScreen owner;

	private StyledText title = new StyledText(GameUtil.FONT_24, "系统选项");
	
	private GearMenuButton content;

	public SystemOptionsPanel(GameSettingsScreen owner) {
		this.owner = owner;
		title.setBaseColor(0xFFFFFF);

		content = new GearMenuButton();
		setBounds(anchorX, anchorY,title.getSpan()+ content.getSpan(), content.getY(), align);
	}

	@Override
	public void paint(Graphics g) {
		// The button is placed first because the caption's position, 15 pixels right of the
		// button's left edge, is read from it.
		content.setPosition(getX(), getDrawY(), 6);
		title.setPosition(content.getLeft() + 15, getDrawY(), 6);
		content.paint(g);
		title.paint(g);
	}

	@Override
	protected void onDestroy() {
		content.releaseResources();
	}
}
