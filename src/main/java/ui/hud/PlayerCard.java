package ui.hud;

import app.model.StageInfo;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;

/**
 * A party member's card in the team panel: name and level, and HP and MP bars (a Creature gives
 * them as width/height and rows/columns, a battle unit as stats() reads). The top-right corner is
 * the VIP hit area of the leader's card.
 */
public class PlayerCard extends BaseView {
    private static final int WIDTH = 120;
    private static final int HEIGHT = 44;
    private static final int HIT_SIZE = 24;
    private final StageInfo player;
    private boolean barsVisible = true;
    private int shownHp;
    private int shownMp;

    public PlayerCard(StageInfo player, int x, int y, int anchor) {
        this.player = player;
        this.setBounds(x, y, WIDTH, HEIGHT, anchor);
        this.resetStats();
    }

    public PlayerCard(StageInfo player) {
        this(player, 0, 0, 20);
    }

    public StageInfo getPlayer() {
        return this.player;
    }

    public void paint(Graphics g) {
        int left = this.getX();
        int top = this.getTop();
        g.setARGBColor(0xA0000000);
        g.fillRect(left, top, WIDTH, HEIGHT);
        TextUtil.drawOutlinedText(g, GameUtil.FONT_16, this.player.getTitle() + " Lv" + this.player.getLevel(), left + 4, top + 2, 20, 0xFFFFFF, 0);
        if (this.barsVisible) {
            // The shown values move a quarter of the way to the real ones on each paint, and snap to
            // them once closer than four.
            int[] stats = this.stats();
            int stepHp = (stats[0] - this.shownHp) / 4;
            int stepMp = (stats[2] - this.shownMp) / 4;
            this.shownHp = stepHp == 0 ? stats[0] : this.shownHp + stepHp;
            this.shownMp = stepMp == 0 ? stats[2] : this.shownMp + stepMp;
            this.drawBar(g, left + 4, top + 24, this.shownHp, stats[1], 0xFF4500);
            this.drawBar(g, left + 4, top + 34, this.shownMp, stats[3], 0x3399FF);
        }
    }

    private void drawBar(Graphics g, int x, int y, int value, int max, int color) {
        int width = WIDTH - 8;
        g.setColor(0x303030);
        g.fillRect(x, y, width, 6);
        if (max > 0) {
            g.setColor(color);
            g.fillRect(x, y, width * Math.max(0, Math.min(value, max)) / max, 6);
        }
    }

    /**
     * True in the top-right corner of the card.
     */
    public boolean hitTest(int x, int y) {
        return x >= this.getLeft() - HIT_SIZE && x < this.getLeft() && y >= this.getTop() && y < this.getTop() + HIT_SIZE;
    }

    /**
     * The bars jump to the current values.
     */
    public void resetStats() {
        int[] stats = this.stats();
        this.shownHp = stats[0];
        this.shownMp = stats[2];
    }

    /**
     * hp, max hp, mp, max mp: a battle unit gives its hp as rows/columns and the mp the server gave
     * after the round as bar y (as BattleState's gauges read them).
     */
    private int[] stats() {
        if (this.player instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) this.player;
            return new int[] {unit.getRows(), unit.getColumns(), unit.getBarY(), unit.getMaxMp()};
        }
        return new int[] {this.player.getWidth(), this.player.getHeight(), this.player.getRows(), this.player.getColumns()};
    }

    public void setBarsVisible(boolean visible) {
        this.barsVisible = visible;
    }
}
