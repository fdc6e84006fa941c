/*
 * Gives each bottom tab of the bag scene a Tab action that holds the scene and the tab's index.
 * Running the action either leaves the scene or calls ShopPage.open for that page, which does
 * nothing if the page is already shown.
 */
package app.craft.ui;

import app.game2.GameMain;
import app.ui.bottombar.TabBar;
import audio.SoundEffects;
import engine.Scene;
import game.command.Action;
import platform.ui.graphics.Image;

/**
 * The bag scene's tabs: bag, craft, mail, mall and exit. A tab's index is its page number.
 */
class ShopTabs extends TabBar {

	ShopTabs(ShopPage page) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setListener(new Tab(page, i));
		}
	}

	@Override
	protected Image[] loadTabImages() {
		return new Image[] { loadBitmap("function_icon_prop.png", 5), loadBitmap("function_icon_make.png", 5),
				loadBitmap("function_icon_mail.png", 5), loadBitmap("function_icon_mall.png", 5),
				loadBitmap("function_icon_exit.png", 5) };
	}

	private static class Tab implements Action {
		private final ShopPage page;
		private final int index;

		Tab(ShopPage page, int index) {
			this.page = page;
			this.index = index;
		}

		@Override
		public void execute() {
			// Index 4, the fifth image, is exit: it plays sound 3 instead of 4 and switches to no
			// scene instead of opening a page.
			if (index == 4) {
				SoundEffects.playSound((byte) 3, 1);
				GameMain.switchScene((Scene) null);
			} else {
				SoundEffects.playSound((byte) 4, 1);
				page.open(index);
			}
		}
	}
}
