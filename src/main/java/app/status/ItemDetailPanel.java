/*
 * Shows a job background, a level badge, an experience bar, and a list of skill and growth rows
 * beneath them. setItem creates the bar and the badge, addEntry and setText add rows to the list,
 * and clear empties the list between characters. paint stacks the parts from top to bottom,
 * placing each one from the bottom edge of the part above it.
 */
package app.status;

import effect.SkillEntry;
import game.ui.jobtree.ExpBar;
import game.ui.jobtree.JobPanel;
import game.ui.jobtree.SkillList;
import app.ui.layout.BaseView;
import game.ui.badge.LevelSixBadge;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ItemDetailPanel extends BaseView {

    final StatusWindow owner;

    /**
     * Null until the first setItem call. Until then, paint skips the bar, the separator line and
     * the skill list.
     */
    private ExpBar itemInfo;

    private LevelSixBadge itemLabel;

    private JobPanel background;

    private SkillList skillList;
    private Image frame;

    public ItemDetailPanel(StatusWindow window, int width, int height) {
        owner = window;
        setBounds(anchorX, anchorY, width, height, align);
        background = new JobPanel();
        skillList = new SkillList(getSpan() - 16, 252);
        frame = loadBitmap("line7.png", 5);
    }

    @Override
    public void handlePress(int x, int y) {
        skillList.handlePress(x, y);
    }

    public void setItem(int job, int level, int exp, int maxExp) {
        // The bar and the badge are always created together, so checking the bar is enough to know
        // the badge exists too.
        if (itemInfo != null) {
            itemInfo.releaseResources();
            itemLabel.releaseResources();
        }
        // The bar is 48 narrower than the panel and 24 high, and is built from exp and maxExp.
        itemInfo = new ExpBar(getSpan() - 48, 24, exp, maxExp);
        itemLabel = new LevelSixBadge();
        itemLabel.setText(String.valueOf(level));
        background.setJob(job);
    }

    public void addEntry(SkillEntry entry, int state) {
        skillList.addSkill(entry, state);
    }

    public void setText(String text) {
        skillList.addGrowthRow(text);
    }

    @Override
    public void paint(Graphics g) {
        background.setPosition(getX() + 8, getTop() + 8, 20);
        background.paint(g);
        if (itemLabel != null) {
            itemLabel.setPosition(background.getLeft() + 24, background.getBottom() - 2, 36);
            itemLabel.paint(g);
        }

        if (itemInfo != null) {
            itemInfo.setPosition(getDrawX(), background.getBottom() + 8, 17);
            itemInfo.paint(g);
            // The separator image hangs from the bar's bottom edge, and the skill list starts 4
            // pixels below the bar.
            g.drawImage(frame, itemInfo.getDrawX(), itemInfo.getBottom(), 33);
            skillList.setPosition(getX() + 8, itemInfo.getBottom() + 4, 20);
            skillList.paint(g);
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        skillList.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        skillList.handleDrag(x, y);
    }

    /**
     * Keeps the bar and the badge; the next setItem replaces them.
     */
    public void clear() {
        background.releaseJob();
        skillList.reset();
    }

    @Override
    public void onDestroy() {
        if (background != null) {
            background.releaseResources();
        }

        if (itemInfo != null) {
            itemInfo.releaseResources();
        }

        if (skillList != null) {
            skillList.releaseResources();
        }

    }
}
