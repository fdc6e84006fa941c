/*
 * Scene listing the teleport destinations of one map. The constructor builds the window, a loading
 * animation and a TeleportData that sends the request. All input is ignored until paint drops the
 * animation after the data reports loaded.
 */
package app.activity.reward;

import app.loading.LoadingAnimation;
import engine.Scene;
import platform.ui.graphics.Graphics;
import app.game2.GameMain;

public class TeleportPanel extends Scene {


	int mapId;


	private LoadingAnimation loading;
	private TeleportWindow  window;
	private TeleportData loader;


	public TeleportPanel(final int mapId)
	{

		// Must be set before TeleportData is built, because its constructor writes mapId into the
		// request.
		this.mapId = mapId;
		this.window = new TeleportWindow(this);
		this.loading = new LoadingAnimation();
		this.loader = new TeleportData(this);
	}

	void showTeleports(final TeleportData loader)
	{
		this.window.setCells(loader);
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
		this.window.paint(g);
		// This check runs before the animation is drawn, so the animation disappears on the same
		// frame that loading completes.
		this.releaseWhenLoaded();
		if (this.loading != null) {
			this.loading.paint(g);
		}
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

	public void hide()
	{
		if (this.window != null) {
			// Frees the window's resources when the scene is hidden.
			this.window.releaseResources();
		}
	}
}
