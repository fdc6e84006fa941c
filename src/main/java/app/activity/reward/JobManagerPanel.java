package app.activity.reward;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * A scene showing a DailyRewardPanel while the reward data loads. A loading animation is painted
 * over the panel, and every touch is ignored until the JobDataLoader reports loaded. applyData
 * hands the loader's list to the panel, closeWindow clears the scene, and hiding releases the
 * panel.
 */
public class JobManagerPanel extends Scene {
	public JobManagerPanel() {
		this.jobPanel = new DailyRewardPanel(this);
		this.dataLoader = new JobDataLoader(this);
	}

	void applyData(JobDataLoader loader) {
		this.jobPanel.setRewards(loader.jobs);
	}

	private void releaseLoading() {
		// The animation is dropped only once the loader is loaded. The check runs after each
		// paint, so input resumes from the frame after loading completes.
		if (this.loadingDialog != null && this.dataLoader != null && this.dataLoader.loaded) {
			this.loadingDialog = null;
		}

	}

	@Override
	public void paint(Graphics g) {
		// The panel is recentered on every paint.
		this.jobPanel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		this.jobPanel.paint(g);
		if (this.loadingDialog != null) {
			this.loadingDialog.paint(g);
		}

		this.releaseLoading();
	}

	@Override
	public void onPress(int x, int y) {
		if (this.loadingDialog == null) {
			this.jobPanel.handleRelease(x, y);
		}

	}

	@Override
	public void onRelease(int x, int y) {
		if (this.loadingDialog == null) {
			this.jobPanel.handleDrag(x, y);
		}

	}

	@Override
	public void onDrag(int x, int y) {
		if (this.loadingDialog == null && this.jobPanel.containsTouch(x, y)) {
			this.jobPanel.handlePress(x, y);
		}

	}

	final void closeWindow() {
		GameMain.switchScene((Scene)null);
	}

	@Override
	public void hide() {
		if (this.jobPanel != null) {
			this.jobPanel.releaseResources();
		}

	}

	/**
	 * Created with the field, so the scene starts in the loading state.
	 */
	private LoadingAnimation loadingDialog = new LoadingAnimation();
	private JobDataLoader dataLoader;
	private DailyRewardPanel jobPanel;
}
