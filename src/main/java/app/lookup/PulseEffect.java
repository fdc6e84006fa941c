/*
 * Shows a spinning copy of "14-0.png" centred on this view's position by delegating to a
 * PulseLayer built with 1 and 30.
 */
package app.lookup;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

public class PulseEffect extends BaseView {
    private PulseLayer spin;

    public PulseEffect() {
        spin = new PulseLayer(this, loadBitmap("14-0.png", 32), 1, 30);
        // Bounds use twice the layer's span as width and twice its y as height.
        setBounds(anchorX, anchorY, spin.getSpan() + spin.getSpan(), spin.getY() + spin.getY(), 20);
    }

    @Override
    public void paint(Graphics graphics) {
        spin.setPosition(getDrawX(), getDrawY(), 3);
        spin.paint(graphics);
    }

}
