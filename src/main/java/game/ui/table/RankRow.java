/*
 * Draws one ranking line with five columns taken from offsets: index badge ("12." for index 12),
 * name, rank text from ColorUtil, level and an online or offline word. Offline entries are drawn
 * in grey. Each setData call builds a new badge and must precede paint. Any offsets array whose
 * length is not five makes paint draw nothing.
 */
package game.ui.table;

import app.ui.digits.LargeDecimalText;
import engine.GameCanvas;
import game.util.ColorUtil;
import platform.ui.graphics.Graphics;

public class RankRow extends TableRow {
    private LargeDecimalText badge;
    private String name;
    private int level;
    private String rank;
    private boolean online;

    public RankRow(int width, int height) {
        super(width, height);
    }

    public void setData(int index, String name, int rankCode, int level, boolean online) {
        badge = new LargeDecimalText(index + ".");
        this.name = name;
        rank = ColorUtil.format(rankCode);
        this.level = level;
        this.online = online;
    }

    @Override
    public void paint(Graphics g) {
        if (offsets == null || offsets.length != 5) {
            return;
        }
        g.setFont(font);
        g.setColor((online) ? 0xffffff : 0xc0c0c0);

        badge.setPosition(getX() + offsets[0], getDrawY(), 3);
        badge.paint(g);

        // With an 18-pixel font, subtracting half its height places each string 9 above the draw
        // Y.
        g.drawString(name, getX() + offsets[1], getDrawY() - (font.getHeight() >> 1), 17);
        g.drawString(rank, getX() + offsets[2], getDrawY() - (font.getHeight() >> 1), 17);
        g.drawString(String.valueOf(level), getX() + offsets[3], getDrawY() - (font.getHeight() >> 1), 17);
        g.drawString((online) ? "在线" : "离线", getX() + offsets[4], getDrawY() - (font.getHeight() >> 1), 17);
        // The global canvas font is restored after the row's own font was used.
        g.setFont(GameCanvas.font);
    }
}
