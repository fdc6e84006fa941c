package app.entity.aura;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * A soft pulsing ring under a creature's feet, centred on its draw point.
 */
public class Aura extends BaseView {
    private int radius = 14;
    private boolean growing = true;

    public Aura() {
        this.setBounds(0, 0, 40, 16, 33);
    }

    @Override
    public void paint(Graphics g) {
        g.setARGBColor(0x6066CCFF);
        g.fillArc(this.getDrawX() - this.radius, this.getDrawY() - (this.radius >> 1), this.radius << 1, this.radius, 0, 360);
    }

    public void update() {
        // The radius swings between 14 and 20.
        this.radius += this.growing ? 1 : -1;
        if (this.radius >= 20 || this.radius <= 14) {
            this.growing = !this.growing;
        }
    }
}
