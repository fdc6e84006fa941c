/*
 * Builds three InfoLine rows (name, level, points) from a RoleData and draws them stacked 36
 * pixels apart, plus a hint button beside them while showHint is on and row 0 is unselected. Touch
 * is handled in two phases. onPress forwards to every row and arms pending if the press hits the
 * button. onRelease forwards to the rows, then clears pending and runs row 0's listener only if
 * the release also hits the button.
 */
package app.home.profile;

import app.ui.layout.BaseView;
import app.ui.widget.HintButton;
import game.zodiac.ClickListener;
import platform.ui.graphics.Graphics;

/**
 * 首页个人信息面板
 */
public class BasicInfoPanel extends BaseView {
    private HintButton hintButton;
    private boolean pending;
    private boolean showHint;
    public InfoLine[] rows;

    public BasicInfoPanel(RoleData roleData) {
        this.rows = new InfoLine[3];
        this.rows[0] = new InfoLine("name.png", "line1.png");
        this.rows[0].setText(roleData.getName());
        this.rows[0].setTextAnchor(36);
        this.rows[0].setTextPos(62, 22);
        this.rows[0].setIconPos(38, 25);
        this.rows[1] = new InfoLine("level.png", "line1.png");
        // Level text is set only for a positive level; otherwise the row keeps InfoLine's empty
        // default text.
        if (roleData.getPrimary() > 0) {
            this.rows[1].setText(String.valueOf(roleData.getPrimary()));
        }
        this.rows[1].setTextAnchor(36);
        this.rows[1].setTextPos(62, 22);
        this.rows[1].setIconPos(38, 25);
        this.rows[2] = new InfoLine("next.png", "line1.png");
        // The points row is also gated on the level, not on the points value.
        if (roleData.getPrimary() > 0) {
            this.rows[2].setText(String.valueOf(roleData.getPoints()));
        }
        // Only this row uses anchor 40, text x 192 and an icon1 position.
        this.rows[2].setTextAnchor(40);
        this.rows[2].setTextPos(192, 22);
        this.rows[2].setIconPos(38, 25);
        this.rows[2].setIcon1Pos(62, 3);
        this.hintButton = new HintButton();
    }

    public void onPress(int x, int y, int originX, int originY) {
        for (InfoLine row : this.rows) {
            row.onPress(x, y, originX, originY);
        }
        if (this.hintButton.contains(x, y)) {
            this.pending = true;
        }
    }

    @Override
    public void paint(Graphics g) {
    }

    public void drawRows(Graphics g, int x, int y) {
        for (int i = 0; i < this.rows.length; i++) {
            // Row i is drawn at y + 36*i, so the three rows sit at y, y+36 and y+72.
            this.rows[i].drawAt(g, x, (i * 36) + y);
        }
        if (this.showHint) {
            g.setColor(16711680);
            if (!this.rows[0].isSelected()) {
                this.hintButton.setPosition(x + 185, y - 15, 20);
                this.hintButton.paint(g);
            }
        }
    }

    public void setShowHint(boolean show) {
        this.showHint = show;
    }

    public void onRelease(int x, int y, int originX, int originY) {
        for (InfoLine row : this.rows) {
            row.onRelease(x, y, originX, originY);
        }
        if (this.pending) {
            this.pending = false;
            // pending is cleared even when this release misses, so only a press followed by a
            // release on the button fires.
            if (this.hintButton.contains(x, y) && !this.rows[0].isSelected()) {
                ClickListener listener = this.rows[0].getListener();
                if (listener != null) {
                    listener.onClick();
                }
            }
        }
    }
}
