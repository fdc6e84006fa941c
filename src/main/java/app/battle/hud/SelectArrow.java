/*
 * Animated selection arrow drawn above a battle unit from a horizontal strip of four frames;
 * update steps the frame and render shows only that frame through a clip.
 */
package app.battle.hud;

import app.ui.shop.ImageCache;
import engine.GameCanvas;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SelectArrow implements Widget {
    private Image arrowImage;
    private int arrowWidth;
    private int arrowHeight;
    private byte frame;
    private byte tick;

    public SelectArrow() {
        this.arrowImage = ImageCache.acquireImage("select_arrow.png", 4);
        this.arrowWidth = this.arrowImage.getWidth() >> 2;
        this.arrowHeight = this.arrowImage.getHeight();
    }

    /**
     * Holds each frame for four calls: tick runs 0..3, and the call that finds it at 3 resets it
     * and moves frame on, wrapping from 3 to 0, so one cycle takes 16 updates.
     */
    public void update() {
        if (this.tick < 3) {
            this.tick++;
            return;
        }

        this.tick = 0;
        if (this.frame < 3) {
            this.frame++;
            return;
        }

        this.frame = 0;
    }

    public void render(Graphics render, BattleUnit u) {
        // Clips to a window one frame wide, centered on the unit and ending 40 px above its y,
        // then draws the strip shifted left by frame * arrowWidth so only that frame shows. For
        // example, with width 24 and frame 2 the window exposes strip columns 48..71; the clip
        // goes back to full screen afterwards.
        render.setClip(u.getScreenCenterX() - (this.arrowWidth >> 1), u.getScreenY() - this.arrowHeight - 40, this.arrowWidth, this.arrowHeight);
        render.drawImage(this.arrowImage, u.getScreenCenterX() - (this.arrowWidth >> 1) - this.frame * this.arrowWidth, u.getScreenY() - 40, 36);
        render.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public boolean isDone() {
        return false;
    }
}
