/*
 * Draws the role title in outlined FONT_24 text just above a tiled underline as wide as the label.
 */
package game.ui;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import app.ui.tiles.TiledBar;
import platform.ui.graphics.Graphics;

class TitleLabel extends BaseView {
    final RoleCreatePanel panel;
    private TiledBar underline;
    private String text;

    public TitleLabel(RoleCreatePanel panel, int x, int y, int width, int height, int anchor) {
        this.panel = panel;
        this.setBounds(x, y, width, height, anchor);
        this.underline = new TiledBar(this.loadBitmap("line.png", 5), width);
    }

    public void setTitle(String title) {
        this.text = title;
    }

    public void paint(Graphics g) {
        // The underline is placed at the draw x and bottom on each paint, and the text sits 4
        // pixels above the bottom.
        this.underline.setPosition(this.getDrawX(), this.getBottom(), 33);
        this.underline.paint(g);
        // The text is null until setTitle runs, so only the underline shows before a role is set.
        if (this.text != null) {
            TextUtil.drawThickOutlinedText(g, GameUtil.FONT_24, this.text, this.getDrawX(),
                    this.getBottom() - 4, 33, 6831911, 16777215);
        }

    }
}
