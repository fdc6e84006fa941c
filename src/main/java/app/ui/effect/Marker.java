package app.ui.effect;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * Hint arrow that bobs up and down just above its position, pointing at it.
 */
public class Marker extends BaseView {
    private Image arrow;
    private int tick;

    public Marker() {
        this.arrow = loadBitmap("arrow.png", 5);
        setBounds(0, 0, this.arrow.getWidth(), this.arrow.getHeight(), 3);
    }

    @Override
    public void paint(Graphics g) {
        // Eight frames down, eight back up, four pixels each way.
        this.tick = (this.tick + 1) % 16;
        int lift = this.tick < 8 ? this.tick >> 1 : (16 - this.tick) >> 1;
        g.drawImage(this.arrow, getDrawX(), getDrawY() - lift, 33);
    }
}
