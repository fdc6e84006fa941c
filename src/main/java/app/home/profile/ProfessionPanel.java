/*
 * Builds six rows from a RoleData (job name, zodiac name, title, exp, power and fame) and draws
 * them as two columns of three, the second column 175 pixels right of the first. Each row pairs a
 * stat-specific icon with line2.png, and all six use text anchor 40 at (118,22) with the icon at
 * (38,25).
 */
package app.home.profile;

import app.ui.layout.BaseView;
import game.util.ColorUtil;
import game.zodiac.Zodiacs;
import platform.ui.graphics.Graphics;

/**
 * 首页职业面板
 */
public class ProfessionPanel extends BaseView {
    private InfoLine[] rows;

    public ProfessionPanel(RoleData roleData) {
        loadBitmap("line2.png", 36);
        this.rows = new InfoLine[6];
        this.rows[0] = new InfoLine("profess2.png", "line2.png");
        this.rows[0].setText(ColorUtil.getJobName(roleData.getKind()));
        this.rows[0].setTextAnchor(40);
        this.rows[0].setTextPos(118, 22);
        this.rows[0].setIconPos(38, 25);
        this.rows[1] = new InfoLine("constellation2.png", "line2.png");
        // Zodiac, exp, power and fame text need a positive level; job name and title are always
        // set.
        if (roleData.getPrimary() > 0) {
            this.rows[1].setText(Zodiacs.zodiacName(roleData.getTier()));
        }
        this.rows[1].setTextAnchor(40);
        this.rows[1].setTextPos(118, 22);
        this.rows[1].setIconPos(38, 25);
        this.rows[2] = new InfoLine("knighthood.png", "line2.png");
        this.rows[2].setText(roleData.getTitle());
        this.rows[2].setTextAnchor(40);
        this.rows[2].setTextPos(118, 22);
        this.rows[2].setIconPos(38, 25);
        this.rows[3] = new InfoLine("prestige.png", "line2.png");
        if (roleData.getPrimary() > 0) {
            this.rows[3].setText(String.valueOf(roleData.getExp()));
        }
        this.rows[3].setTextAnchor(40);
        this.rows[3].setTextPos(118, 22);
        this.rows[3].setIconPos(38, 25);
        // The icon follows the sign of power even when its number is hidden: negative gives
        // sl.png, zero or above gives xe.png.
        this.rows[4] = new InfoLine(roleData.getPower() < 0 ? "sl.png" : "xe.png", "line2.png");
        if (roleData.getPrimary() > 0) {
            this.rows[4].setText(String.valueOf(roleData.getPower()));
        }
        this.rows[4].setTextAnchor(40);
        this.rows[4].setTextPos(118, 22);
        this.rows[4].setIconPos(38, 25);
        this.rows[5] = new InfoLine("active.png", "line2.png");
        if (roleData.getPrimary() > 0) {
            this.rows[5].setText(String.valueOf(roleData.getFame()));
        }
        this.rows[5].setTextAnchor(40);
        this.rows[5].setTextPos(118, 22);
        this.rows[5].setIconPos(38, 25);
    }

    @Override
    public void paint(Graphics g) {
    }

    public void drawRows(Graphics g, int x, int y) {
        for (int row = 0; row < 3; row++) {
            this.rows[row].drawAt(g, x, (row * 36) + y);
        }
        for (int row = 3; row < 6; row++) {
            // Rows 3 to 5 restart at the top of a second column; for example, row 4 lands at
            // (x+175, y+36).
            this.rows[row].drawAt(g, x + 175, ((row - 3) * 36) + y);
        }
    }
}
