package app.guild;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * The guild window opened from the map's guild menu button, in its plainest form: a titled panel
 * centred on the screen that closes when the finger lifts.
 */
public class GuildScreen extends Scene {
    private static final int WIDTH = 240;
    private static final int HEIGHT = 120;

    public void paint(Graphics g) {
        int left = (GameCanvas.screenWidth - WIDTH) >> 1;
        int top = (GameCanvas.screenHeight - HEIGHT) >> 1;
        g.setARGBColor(0xC0000000);
        g.fillRect(left, top, WIDTH, HEIGHT);
        g.setColor(0xC8A050);
        g.drawRect(left, top, WIDTH, HEIGHT);
        TextUtil.drawOutlinedText(g, GameUtil.FONT_20, "公会", left + (WIDTH >> 1), top + 8, 17, 0xFFFFFF, 0);
    }

    public void onPress(int x, int y) {
        GameMain.switchScene(null);
    }
}
