/*
 * Puts together one job's skill tree screen: a stretched background, the job title, an info panel
 * with level and experience, and a scrolling skill list, with a line under the info panel. The
 * caller sets the job info, adds the rows, then calls adjustScroll so the first locked skill is in
 * view. Touch input goes only to the skill list, and clearInfo empties the parts so the view can
 * be filled again.
 */
package game.ui.jobtree;

import effect.SkillEntry;
import app.ui.layout.BaseView;
import app.ui.layout.StretchedImageView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SkillTreeView extends BaseView {
    /**
     * Public because SkillPanel tests touches against it to decide when to close this view.
     */
    public InfoPanel info;
    private SkillList list;
    private JobPanel titlePanel;
    private Image line;
    private StretchedImageView background;

    public SkillTreeView() {
        this.background = new StretchedImageView(loadBitmap("rect4.png", 5), 300);
        this.titlePanel = new JobPanel();
        // Both children are 16 narrower than the background, which matches the 8-pixel inset used
        // when the list is positioned in paint.
        this.info = new InfoPanel(this.background.getSpan() - 16, 56);
        // The list height of 248 is rounded down by SkillList to whole rows.
        this.list = new SkillList(this.background.getSpan() - 16, 248);
        this.line = loadBitmap("line7.png", 5);
        // The view is 18 taller than its background image.
        this.setBounds(anchorX, anchorY, this.background.getSpan(), this.background.getY() + 18, align);
    }

    @Override
    public void handlePress(int x, int y) {
        this.list.handlePress(x, y);
    }

    public void setJobInfo(int jobId, int jobLevel, int exp, int expMax) {
        this.info.setStats(jobLevel, exp, expMax);
        this.titlePanel.setJob(jobId);
    }

    public void addSkill(SkillEntry skillInfo, int kind) {
        this.list.addSkill(skillInfo, kind);
    }

    public void addGrowthRow(String string) {
        this.list.addGrowthRow(string);
    }

    @Override
    public void paint(Graphics graphics) {
        this.background.setPosition(this.getX(), this.getBottom(), 36);
        this.background.paint(graphics);
        this.titlePanel.setPosition(this.background.getX() + 8, this.background.getTop() + 10, 36);
        this.titlePanel.paint(graphics);
        // The info panel is placed first because the list and the line below it are positioned
        // from its bottom edge.
        this.info.setPosition(this.background.getDrawX(), this.background.getTop() + 8, 17);
        this.info.paint(graphics);
        this.list.setPosition(this.background.getX() + 8, this.info.getBottom() + 8, 20);
        this.list.paint(graphics);
        // The line is drawn last so it lies over the top of the list.
        graphics.drawImage(this.line, this.info.getDrawX(), this.info.getBottom(), 33);
    }

    @Override
    public void handleRelease(int x, int y) {
        this.list.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.list.handleDrag(x, y);
    }

    /**
     * Empties the info panel, title and list together so new job data can be added to the same
     * view.
     */
    public void clearInfo() {
        this.info.relayout();
        this.titlePanel.releaseJob();
        this.list.reset();
    }

    /**
     * Should be called after every row is added, since it only checks the rows that exist at that
     * time.
     */
    public void adjustScroll() {
        this.list.clampScroll();
    }

    @Override
    public void onDestroy() {
        if (this.background != null) {
            this.background.releaseResources();
        }
        if (this.titlePanel != null) {
            this.titlePanel.releaseResources();
        }
        if (this.info != null) {
            this.info.releaseResources();
        }
        if (this.list != null) {
            this.list.releaseResources();
        }
    }
}
