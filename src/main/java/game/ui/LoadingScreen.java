/*
 * Animated loading strip: the sprite is clipped to a width that grows every few frames and then
 * wraps, revealing more of the image in steps.
 */
package game.ui;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LoadingScreen extends BaseView {
    private int frameCounter;
    private int frameDelay = 5;
    int spriteOffset = 0;
    private Image sprite = loadBitmap("findServer.png", 36);

    public LoadingScreen() {
        anchorX = GameCanvas.screenWidth >> 1;
        anchorY = GameCanvas.screenHeight / 3 * 2 + 25;
        width = sprite.getWidth();
        height = sprite.getHeight();
        align = 17;
    }

    public void paint(Graphics g) {
        var x = (GameCanvas.screenWidth - this.sprite.getWidth() >> 1) + 66;
        var y = GameCanvas.screenHeight / 3 * 2 + 50;
        ++this.frameCounter;
        // With frameDelay 5 the offset advances on every 6th paint, through 0, 22, 44, 66 and back
        // to 0, so the clip width cycles through 220, 242, 264 and 286.
        if (this.frameCounter > this.frameDelay) {
            this.frameCounter = 0;
            this.spriteOffset += 22;
            if (this.spriteOffset > 66) {
                this.spriteOffset = 0;
            }
        }

        g.setClip(x, y, this.spriteOffset + 220, this.sprite.getHeight());
        g.drawImage(this.sprite, x, y, 20);
        // The clip is restored to the full screen so that later drawing is not cut.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
}
