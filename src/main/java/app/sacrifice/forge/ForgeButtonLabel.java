/*
 * Draws the forge title text next to a blinking gem icon that shows the cost.
 */
package app.sacrifice.forge;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import game.ui.hud.GemLabel;
import platform.ui.graphics.Graphics;

class ForgeButtonLabel extends BaseView {
	final ForgeButton owner;
	private StyledText title;
	private GemLabel icon;

	public ForgeButtonLabel(ForgeButton owner, int gemCost) {
		this.owner = owner;
		this.title = new StyledText(GameUtil.FONT_20, "重铸");
		this.title.setBaseColor(16777215);
		this.icon = new GemLabel(gemCost);
		this.icon.toggleBlink();
		// The width fits the title, an 8-pixel gap and the icon; the height is fixed at 20.
		setBounds(super.anchorX, super.anchorY, this.title.getSpan() + 8 + this.icon.getSpan(), 20, super.align);
	}

	public void paint(Graphics g) {
		this.title.setPosition(getX(), getDrawY(), 6);
		this.title.paint(g);
		// The icon is placed from the label's left edge and the title from getX(), both at the
		// same vertical draw position.
		this.icon.setPosition(getLeft(), getDrawY(), 10);
		this.icon.paint(g);
	}
}
