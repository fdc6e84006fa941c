/*
 * Five-tab menu in which each tab runs an Action that forwards to one FunctionMenuListener method:
 * challenge, sports, plunder, rank and exit, for tabs 0 to 4.
 */
package game.contest.ui;

import app.ui.bottombar.TabBar;
import platform.ui.graphics.Image;

public class FunctionMenu extends TabBar {
	/**
	 * Must be set through setListener before any tab fires, since every tab action dereferences
	 * it.
	 */
	FunctionMenuListener listener;

	public FunctionMenu() {
		this.tabs[0].setListener(new ChallengeListener(this));
		this.tabs[1].setListener(new SportsListener(this));
		this.tabs[2].setListener(new PlunderListener(this));
		this.tabs[3].setListener(new RankListener(this));
		this.tabs[4].setListener(new ExitListener(this));
	}

	public void setListener(FunctionMenuListener l) {
		this.listener = l;
	}

	@Override
	protected Image[] loadTabImages() {
		// Image order must match the tab indices wired in the constructor.
		Image[] images = new Image[5];
		images[0] = this.loadBitmap("function_icon_challenge.png", 5);
		images[1] = this.loadBitmap("function_icon_sports.png", 5);
		images[2] = this.loadBitmap("function_icon_plunder.png", 5);
		images[3] = this.loadBitmap("function_icon_rank.png", 5);
		images[4] = this.loadBitmap("function_icon_exit.png", 5);
		return images;
	}
}
