/*
 * Shows a rotating gear image centred on this view's position by delegating to a GearLayer built
 * from "gear2.png" with 2 and 10 as its rotation settings.
 */
package app.lookup;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

public class GearEffect extends BaseView {
    private GearLayer gear = new GearLayer(this, loadBitmap("gear2.png", 32), 2, 10);

    public GearEffect() {
        // Bounds use twice the layer's span as width and twice its y as height.
        setBounds(anchorX, anchorY, gear.getSpan() + gear.getSpan(), gear.getY() + gear.getY(), 20);
    }

    @Override
    public void paint(Graphics graphics) {
        gear.setPosition(getDrawX(), getDrawY(), 3);
        gear.paint(graphics);
    }
}
