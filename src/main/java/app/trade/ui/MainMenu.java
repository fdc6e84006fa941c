/*
 * Bottom tab bar whose tabs each forward to one MenuListener; listener slots and image slots share
 * indices 0, 1, 2 and 4.
 */
package app.trade.ui;

import platform.ui.graphics.Image;
import app.ui.bottombar.TabBar;

public class MainMenu extends TabBar {
	/**
	 * Read by the click actions only when a tab fires, so setListener must be called before any
	 * tab is used.
	 */
	MenuListener listener;

	public MainMenu() {
		tabs[0].setListener(new AuctionClick(this));
		tabs[1].setListener(new ConsignClick(this));
		tabs[2].setListener(new RedemptionClick(this));
		// slot 3 is left without a tab
		tabs[4].setListener(new ExitClick(this));
	}

	public void setListener(MenuListener listener) {
		this.listener = listener;
	}

	@Override
	protected Image[] loadTabImages() {
		Image[] tabImages = new Image[5];
		tabImages[0] = loadBitmap("function_icon_auction.png", 5);
		tabImages[1] = loadBitmap("function_icon_consign.png", 5);
		tabImages[2] = loadBitmap("function_icon_redemption.png", 5);
		tabImages[4] = loadBitmap("function_icon_exit.png", 5);
		return tabImages;
	}
}
