package app.activity.reward;

import app.shop.select.ScrollPanel;
import engine.GameCanvas;

/**
 * The job detail popup: a centered scroll panel 400 wide with a framed background, close and
 * change-job buttons, a header, a description panel and the job's title image.
 */
class JobDetailWindow extends ScrollPanel {
	public JobDetailWindow(JobDetailScene owner, int jobId) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 400, 3);
		this.owner = owner;
		super.replaceBackground(loadBitmap("rect13.png", 5));
		super.addItem(new CloseJobButton(this));
		super.addItem(new JobChangeButton(this, jobId));
		super.setTopWidget(new JobInfoHeader(this));
		// The description panel is 64 narrower and 136 shorter than the window.
		super.setFooterWidget(new JobDescriptionPanel(this, jobId, this.getSpan() - 64, this.getY() - 136));
		super.setSideWidget(new JobTitleImage(this, jobId));
	}

	final JobDetailScene owner;
}
