/*
 * Scene for online rewards. The constructor builds the window, a loading animation and a
 * RewardData, whose constructor sends the request. All input is ignored while the animation
 * exists, and paint drops the animation once the data reports loaded.
 */
package app.activity.reward;

import app.loading.LoadingAnimation;
import app.team.OnlineRewardTimer;
import engine.Scene;
import platform.ui.graphics.Graphics;
import app.game2.GameMain;

public class RewardPanel extends Scene {
	private RewardWindow  window;
	private LoadingAnimation loading;

	private RewardData loader;
	boolean loaded;
	OnlineRewardTimer data;

	public RewardPanel(final OnlineRewardTimer data)
	{
		this.data = data;
		// The window adds a claim button only when this is true. For example, remainingMillis of 0
		// or -5 gives true, and 1000 gives false.
		this.loaded = (data.remainingMillis <= 0);
		this.window = new RewardWindow(this);
		this.loading = new LoadingAnimation();
		this.loader = new RewardData(this);
	}

	void showRewards(final RewardData loader)
	{
		this.window.showRewards(loader);
	}

	private void releaseWhenLoaded()
	{
		if (this.loading == null) {
			return;
		}
		if (this.loader != null && this.loader.loaded)
		{
			this.loading = null;
		}
	}

	final void refresh()
	{
		// Closes this panel.
		GameMain.removeScene(this);
	}

	public void onDrag(final int x, final int y)
	{
		if (this.loading == null && this.window.containsTouch(x, y))
		{
			this.window.handlePress(x, y);
		}
	}

	public void paint(final Graphics g)
	{
		// The animation is painted over the window, and releaseWhenLoaded runs after it, so the
		// animation shows for one more frame after loading completes.
		this.window.paint(g);

		if (this.loading != null)
		{
			this.loading.paint(g);
		}

		this.releaseWhenLoaded();
	}

	public void onPress(final int x, final int y)
	{
		if (this.loading == null)
		{
			this.window.handleRelease(x, y);
		}
	}

	public void onRelease(final int x, final int y)
	{
		if (this.loading == null)
		{
			this.window.handleDrag(x, y);
		}
	}
}
