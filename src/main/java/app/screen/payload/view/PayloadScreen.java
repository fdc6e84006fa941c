/*
 * Draws a centred panel two thirds of the screen wide and tall, then stacks the offer's lines from
 * top to bottom by advancing a running y. drawLines returns the y where it stopped, so the reward
 * lines start just below the last requirement line. The icon is acquired once, in the constructor,
 * and reused on every paint.
 */
package app.screen.payload.view;

import app.game2.GameMain;
import app.model.AttributeNames;
import app.screen.payload.ScreenPayload;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.util.Vector;

/**
 * Shows an offer from the server over the field: the shop's name, the item with its icon, level,
 * count and price, its description and the requirement and reward lines. A tap closes it.
 */
public class PayloadScreen extends Scene {
    private final String shopName;
    private final ScreenPayload payload;
    private final Image icon;

    public PayloadScreen(String shopName, ScreenPayload payload) {
        this.shopName = shopName;
        this.payload = payload;
        // Image type 2 is the item icon kind, as in Item.getIcon. A null result is tolerated:
        // paint then skips the icon and its height.
        this.icon = ImageCache.acquireImage(payload.getIcon() + ".png", 2);
    }

    public void paint(Graphics g) {
        int w = GameCanvas.screenWidth * 2 / 3;
        int h = GameCanvas.screenHeight * 2 / 3;
        // Shifting right by one halves the leftover space, which centres the panel: on a 480-wide
        // screen, w is 320 and left is 80.
        int left = (GameCanvas.screenWidth - w) >> 1;
        int top = (GameCanvas.screenHeight - h) >> 1;
        int x = GameCanvas.screenWidth >> 1;
        // The colour carries an alpha of 0xE0, so the field stays faintly visible behind the
        // panel.
        g.setARGBColor(0xE0101828);
        g.fillRect(left, top, w, h);
        g.setColor(0xC8A050);
        g.drawRect(left, top, w, h);
        int y = top + 10;
        TextUtil.drawOutlinedText(g, GameUtil.FONT_22, this.shopName, x, y, 17, 0xFFD100, 0);
        y += 34;
        if (this.icon != null) {
            g.drawImage(this.icon, x, y, 17);
            // The gap is the icon's height plus 4, so a taller icon pushes every later line down.
            y += this.icon.getHeight() + 4;
        }
        TextUtil.drawOutlinedText(g, GameUtil.FONT_20, this.payload.getName() + " Lv." + this.payload.getLevel() + " x" + this.payload.getCount(), x, y, 17, AttributeNames.getQualityColor(this.payload.getQuality()), 0);
        y += 28;
        TextUtil.drawOutlinedText(g, GameUtil.FONT_18, String.valueOf(this.payload.getCost()), x, y, 17, 0xFFD100, 0);
        y += 26;
        TextUtil.drawOutlinedText(g, GameUtil.FONT_18, this.payload.getDescription(), x, y, 17, 0xFFFFFF, 0);
        y += 26;
        y = this.drawLines(g, this.payload.getRequirements(), x, y, 0xFF9900);
        this.drawLines(g, this.payload.getRewards(), x, y, 0x00FF00);
    }

    private int drawLines(Graphics g, Vector lines, int x, int y, int color) {
        for (int i = 0; i < lines.size(); i++) {
            TextUtil.drawOutlinedText(g, GameUtil.FONT_18, (String)lines.elementAt(i), x, y, 17, color, 0);
            // Each line takes 24 pixels, so three requirement lines move y by 72 before the
            // rewards begin.
            y += 24;
        }
        return y;
    }

    /**
     * Lifting the finger closes the screen.
     */
    public void onPress(int x, int y) {
        // Switching to a null scene is how this screen closes, as ItemWindowCloseButton also does.
        GameMain.switchScene(null);
    }
}
