/*
 * Shows a level badge with a 60-pixel experience strip below it: a full-width shadow strip with
 * the filled strip drawn over it. The fill width is RandomUtil.scaledValue of exp, maxExp and 60,
 * capped at 60 so the fill never runs past the shadow.
 */
package app.ui.skilltree;

import app.game.RandomUtil;
import app.ui.layout.BaseView;
import app.ui.tiles.TiledBar;
import game.ui.badge.LevelTwoBadge;
import platform.ui.graphics.Graphics;

public class ExpStripPanel extends BaseView {
    private TiledBar expBar;
    private LevelTwoBadge label;
    private TiledBar expShadow;

    public ExpStripPanel(int level, int exp, int maxExp, int extra) {
        this.label = new LevelTwoBadge();
        this.label.setText(String.valueOf(level));
        int barWidth = RandomUtil.scaledValue(exp, maxExp, 60);
        this.expBar = new TiledBar(this.loadBitmap("exp_strip.png", 5), Math.min(barWidth, 60));
        this.expShadow = new TiledBar(this.loadBitmap("exp_strip_shadow.png", 5), 60);
        // The height is the badge's getY plus a 4-pixel gap plus the strip's getY.
        this.setBounds(0, 0, 60, this.label.getY() + 4 + this.expBar.getY(), 20);
    }

    @Override
    public void paint(Graphics g) {
        this.label.setPosition(this.getX(), this.getTop(), 20);
        this.label.paint(g);
        this.expShadow.setPosition(this.label.getX(), this.label.getBottom() + 4, 20);
        // Both strips share a left edge and a top 4 pixels below the badge. The shadow is painted
        // first so the fill covers it.
        this.expBar.setPosition(this.label.getX(), this.label.getBottom() + 4, 20);
        this.expShadow.paint(g);
        this.expBar.paint(g);
    }
}
