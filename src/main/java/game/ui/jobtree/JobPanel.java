/*
 * Draws a frame image with a job-title image on top of it. The frame is loaded once and fixes the
 * panel's size. setJob chooses the title image by job id. paint lays the title over the frame's
 * draw point.
 */
package game.ui.jobtree;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

public class JobPanel extends BaseView {
    private ImageWidget jobTitle;
    private ImageWidget titleFrame = new ImageWidget(loadBitmap("title_frame2.png", 5));

    public JobPanel() {
        // The size comes from the frame image alone, so a wider or taller title image does not
        // change the panel bounds.
        this.setBounds(anchorX, anchorY, this.titleFrame.getSpan(), this.titleFrame.getY(), align);
    }

    public void setJob(int jobId) {
        // The image name is built from the id. For example, jobId 3 loads "word_title_job_3.png".
        this.jobTitle = new ImageWidget(loadBitmap("word_title_job_" + jobId + ".png", 7));
    }

    @Override
    public void paint(Graphics graphics) {
        this.titleFrame.setPosition(this.getX(), this.getBottom(), 36);
        this.titleFrame.paint(graphics);
        if (this.jobTitle != null) {
            this.jobTitle.setPosition(this.titleFrame.getDrawX(), this.titleFrame.getDrawY(), 3);
            this.jobTitle.paint(graphics);
        }
    }

    /**
     * Releases only the title image; the frame stays loaded for the next setJob.
     */
    public void releaseJob() {
        if (this.jobTitle != null) {
            this.jobTitle.releaseResources();
        }
    }

    @Override
    public void onDestroy() {
        if (this.titleFrame != null) {
            this.titleFrame.releaseResources();
        }
        if (this.jobTitle != null) {
            this.jobTitle.releaseResources();
        }
    }
}
