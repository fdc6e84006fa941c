/*
 * Draws the auto battle overlay. Every call outlines the screen with two nested white rectangles
 * and blinks a white label. The label shows for 11 calls in a row and then hides for 5, because
 * each hidden call advances tick twice.
 */
package game.autowalk;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class AutoBattleBanner {
    private StyledText label = new StyledText(GameUtil.FONT_24_STYLE3, "● 自动战斗", 20, 20, 20);
    private byte tick;

    public AutoBattleBanner() {
        label.setBaseColor(0xFFFFFF);
    }

    public void render(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        graphics.drawRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.drawRect(1, 1, GameCanvas.screenWidth - 2, GameCanvas.screenHeight - 2);
        if(tick++ <=10){
            label.paint(graphics);
        }else if(tick++ >19){
            tick = 0;
        }
    }
}
