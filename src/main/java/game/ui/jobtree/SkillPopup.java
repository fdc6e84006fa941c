/*
 * Draws one job card in SkillPanel's list: the shared background image with the job title, level
 * badge, experience bar and a divider line. It keeps the JobInfo it was built from so the panel
 * can open that job's detail when the card is chosen. onDestroy releases all five child views.
 */
package game.ui.jobtree;

import app.data.model.JobInfo;
import app.ui.cell.Cell;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SkillPopup extends Cell {
    final SkillPanel owner;
    private LevelLabel countPanel;
    private ImageWidget divider;
    private JobPanel title;
    private ImageWidget icon;
    private ExpBar expBar;
    private JobInfo skill;

    public SkillPopup(SkillPanel skillPanel, Image image, JobInfo jobInfo, boolean bl) {
        super();
        this.owner = skillPanel;
        this.skill = jobInfo;
        this.icon = new ImageWidget(image);
        this.title = new JobPanel();
        this.title.setJob(jobInfo.getJobId());
        this.countPanel = new LevelLabel(jobInfo.getLevel());
        // The exp bar is fixed at 144×24; with bl set, only its number label color changes.
        this.expBar = new ExpBar(144, 24, jobInfo.getExp(), jobInfo.getExpMax());
        this.divider = new ImageWidget(loadBitmap("line7.png", 5));
        if (bl) {
            this.expBar.setTextColor(16763955);
        }
        // The card is 16 pixels taller than its background, which leaves room for the divider
        // drawn 16 above the bottom.
        this.setBounds(anchorX, anchorY, this.icon.getSpan(), this.icon.getY() + 16, align);
    }

    @Override
    public void paint(Graphics graphics) {
        this.icon.setPosition(this.getX(), this.getBottom(), 36);
        this.icon.paint(graphics);
        this.title.setPosition(this.icon.getX() + 8, this.icon.getTop() + 10, 36);
        this.title.paint(graphics);
        this.countPanel.setPosition(this.icon.getX() + 24, this.icon.getDrawY() + 6, 36);
        this.countPanel.paint(graphics);
        // The exp bar hangs below the level badge, so it moves whenever the badge's size or
        // position changes.
        this.expBar.setPosition(this.icon.getLeft() - 16, this.countPanel.getBottom(), 40);
        this.expBar.paint(graphics);
        this.divider.setPosition(this.getDrawX(), this.getBottom() - 16, 33);
        this.divider.paint(graphics);
    }

    /**
     * Returns the job this card was built from; SkillPanel passes it on to build the detail view.
     */
    public JobInfo getSkill() {
        return this.skill;
    }

    @Override
    protected void onDestroy() {
        this.icon.releaseResources();
        this.title.releaseResources();
        this.countPanel.releaseResources();
        this.expBar.releaseResources();
        this.divider.releaseResources();
    }
}
