/*
 * Centred panel for one status, with a replaced background, a close button, a title bar and body
 * both built from the name, and an empty TextPanel at the side. The body is 64 narrower and 136
 * shorter than the panel.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import engine.GameCanvas;

class StatusWindow extends ScrollPanel {
	
	final StatusScreen owner;

	public StatusWindow(StatusScreen owner, String name) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 400, 3);
		this.owner = owner;
		super.replaceBackground(loadBitmap("rect13.png", 5));
		super.addItem(new StatusCloseButton(this));
		super.setTopWidget(new TitleBar(this, name));
		super.setFooterWidget(new StatusContent(this, name, getSpan() - 64, getY() - 136));
		super.setSideWidget(new TextPanel(this));
	}
}
