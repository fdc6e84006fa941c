/*
 * A 400 by 40 ColorBlock with one line of text drawn over it in FONT_20.
 */
package game.ui;

import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class TextInputBox extends BaseView {
    final GameClient client;
    private String text = "";
    private ColorBlock panel;

    public TextInputBox(GameClient client, int x, int y, int anchor) {
        this.client = client;
        this.panel = new ColorBlock(400, 40, 1275068416);
        this.setBounds(x, y, panel.getSpan(), panel.getY(), anchor);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
        // The block follows this view's draw position on each frame, and the text is drawn at the
        // block's draw point.
        this.panel.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.panel.paint(g);
        g.setFont(GameUtil.FONT_20);
        g.setColor(16777215);
        g.drawString(this.text, this.panel.getDrawX(), this.panel.getDrawY(), 3);
        // Restores the canvas default font so that later text is not drawn in FONT_20.
        g.setFont(GameCanvas.font);
    }
}
