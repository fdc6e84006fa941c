/*
 * Shows a job's level badge and experience bar as one block. Both child views are created by
 * setStats, and paint skips each one while it is still null, so the panel draws nothing until
 * setStats has been called.
 */
package game.ui.jobtree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class InfoPanel extends BaseView {
    private LevelLabel level;
    private ExpBar expBar;

    public InfoPanel(int width, int height) {
        this.setBounds(anchorX, anchorY, width, height, align);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.level != null) {
            this.level.setPosition(this.getX() + 20, this.getTop() + 20, 20);
            this.level.paint(graphics);
        }
        if (this.expBar != null) {
            this.expBar.setPosition(this.getLeft() - 8, this.getTop() + 15, 24);
            this.expBar.paint(graphics);
        }
    }

    public void setStats(int jobLevel, int exp, int expMax) {
        // Each call builds new child views from scratch. The exp bar is 144 wide, and its second
        // argument comes from this panel's getY().
        this.level = new LevelLabel(jobLevel);
        this.expBar = new ExpBar(144, this.getY(), exp, expMax);
    }

    public void relayout() {
        // Releases the panel through releaseResources, which is how SkillTreeView clears it before
        // reuse.
        this.releaseResources();
    }

    @Override
    public void onDestroy() {
        if (this.level != null) {
            this.level.releaseResources();
        }
        if (this.expBar != null) {
            this.expBar.releaseResources();
        }
    }
}
