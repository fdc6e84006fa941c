/*
 * Draws a level text at the top and a 4-pixel bar along the bottom: a dark track over the full
 * width with a blue fill over it. Level, progress and max are set only in the constructor.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

/**
 * A skill's level over a thin bar filled to progress/max, the given width wide.
 */
class SkillDetailPanel extends BaseView {
    private StyledText level;
    private int progress;
    private int max;

    SkillDetailPanel(int level, int progress, int max, int width) {
        this.level = new StyledText(GameUtil.FONT_16, "Lv" + level);
        this.level.setBaseColor(0xFFFFFF);
        this.progress = progress;
        this.max = max;
        setBounds(anchorX, anchorY, width, this.level.getY() + 6, align);
    }

    @Override
    public void paint(Graphics g) {
        this.level.setPosition(getDrawX(), getTop(), 17);
        this.level.paint(g);
        // No fill when max is zero or less, full when progress reaches max: width 150, progress
        // 40, max 120 gives 50.
        int fill = this.max <= 0 ? 0 : (this.progress >= this.max ? getSpan() : getSpan() * Math.max(this.progress, 0) / this.max);
        g.setColor(0x303030);
        g.fillRect(getX(), getBottom() - 4, getSpan(), 4);
        g.setColor(0x3CB4FF);
        g.fillRect(getX(), getBottom() - 4, fill, 4);
    }
}
