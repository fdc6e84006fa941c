/*
 * Draws a box of sprites with an image and an optional paged label on top of it. advance counts
 * frames up to frameCount and then sets finished, after which render draws nothing.
 */
package app.entity;

import app.game.RandomUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ui.PagedText;

public class Effect {
    private short width;
    public Image[] sprites;
    private byte frameCount;
    public boolean finished;
    private byte frame;
    public Image image;
    private byte offsetX;
    private int labelX;
    private int labelY;
    private int baseX;
    private PagedText label;
    private byte offsetY;
    private short height;

    public void advance() {
        if (this.frame < this.frameCount) {
            ++this.frame;
        } else {
            this.finished = true;
        }
    }

    public void render(Graphics graphics, int x, int y) {
        if (!this.finished) {
            RandomUtil.drawFrame(graphics, this.sprites, x + this.baseX, y, this.width, this.height, 36);
            // The image sits a third of the way across the box: with width 30 and both offsets 0
            // it lands 10 pixels right of x + baseX.
            graphics.drawImage(this.image, x + this.baseX + (this.width + (this.offsetX + this.offsetY)) / 3, y - 3, 20);
            if (this.label != null) {
                // The label origin is reset on every render, so the label follows the x and y the
                // caller passes rather than a stored position.
                this.label.setOriginX(this.labelX + x);
                this.label.setOriginY(this.labelY + y);
                this.label.draw(graphics, 0, 0);
            }
        }
    }
}
