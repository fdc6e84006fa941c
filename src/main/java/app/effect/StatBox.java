package app.effect;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * The box around a value icon in the info panel: a light square frame, centred on the point it is
 * placed at. It is drawn over the icon, so only the frame is drawn.
 */
public class StatBox extends BaseView {

    public StatBox() {
        setBounds(anchorX, anchorY, 44, 44, 3);
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(0xCCCCCC);
        g.drawRect(getX(), getTop(), getSpan() - 1, getY() - 1);
    }
}
