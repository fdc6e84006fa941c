/*
 * Tab bar with only the first and fifth tabs in use. They are wired to immolate and exit actions,
 * which call whatever callback setCallback has stored.
 */
package app.sacrifice;

import app.ui.bottombar.TabBar;
import platform.ui.graphics.Image;

public class SacrificePanel extends TabBar {
	SacrificeCallback callback;

	public SacrificePanel() {
		this.tabs[0].setListener(new ImmolateAction(this));
		this.tabs[4].setListener(new ExitAction(this));
	}

	/**
	 * Must be called before either tab fires, because both actions dereference this field.
	 */
	public void setCallback(SacrificeCallback callback) {
		this.callback = callback;
	}

	protected Image[] loadTabImages() {
		Image[] images =  new Image[5];
		images[0] = loadBitmap("function_icon_immolate.png",
				5);
		images[4] = loadBitmap("function_icon_exit.png", 5);
		return images;
	}
}
