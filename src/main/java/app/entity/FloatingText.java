/*
 * Shows a short text, with an optional icon and a one-pixel shadow, that rises over its owning
 * creature, holds, then takes itself out of the owner's list.
 */
package app.entity;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FloatingText {
    private Image icon;
    private String text;
    private byte xOffset;
    private short anchorX;
    private int color;
    private int shadowColor;
    private byte riseOffset;
    private boolean active;
    private byte state;
    private long startTime;
    Creature owner;

    /**
     * State 0 lifts the text a pixel per call until riseOffset reaches -48 (48 calls from zero).
     * State 1 waits 1000 ms from that moment. State 2 removes it and sets the owner's list to null
     * once it is empty.
     */
    public void update() {
        if (active) {
            switch (state) {
                case 0:
                    if (riseOffset > -48) {
                        riseOffset--;
                        break;
                    }
                    state = 1;
                    startTime = System.currentTimeMillis();
                    break;
                case 1:
                    if (System.currentTimeMillis() - startTime >= 1000L)
                        state = 2;
                    break;
                case 2:
                    owner.floatingTexts.removeElement(this);
                    if (owner.floatingTexts.isEmpty())
                        owner.floatingTexts = null;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The shadow is drawn first, one pixel right and down, so the main text covers it.
     */
    public void draw(Graphics g, int x, int y) {
        if (active) {
            if (icon != null)
                g.drawImage(icon, x - anchorX, riseOffset + y, 20);
            g.setColor(shadowColor);
            g.drawString(text, x - anchorX + xOffset + 1, y + 1 + riseOffset, 20);
            g.setColor(color);
            g.drawString(text, x - anchorX + xOffset, riseOffset + y, 20);
        }
    }


}
