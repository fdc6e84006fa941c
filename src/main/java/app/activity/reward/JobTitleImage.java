package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

/**
 * Shows the job's title image, chosen by job id; job 3, for example, loads word_title_job_3.png.
 */
class JobTitleImage extends BaseView {
	public JobTitleImage(JobDetailWindow owner, int jobId) {
		this.owner = owner;
		this.titleImage = new ImageWidget(loadBitmap("word_title_job_" + jobId + ".png", 7));
		// The width is the image width plus 32, and paint draws the image 16 right of center.
		this.setBounds(this.anchorX, this.anchorY, 32 + this.titleImage.getSpan(), this.titleImage.getY(), this.align);
	}

	@Override
	public void paint(Graphics g) {
		this.titleImage.setPosition(this.getDrawX() + 16, this.getDrawY(), 3);
		this.titleImage.paint(g);
	}

	private ImageWidget titleImage;
	final JobDetailWindow owner;
}
