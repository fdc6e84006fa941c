/*
 * A small round marker drawn as a filled circle when selected and as an outline otherwise.
 */
package app.ui.widget;

import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;

public class Indicator extends Cell {
    public Indicator() {
        // Resolves to the three-int constructor, so the default indicator is 8 by 8 at anchor 0,
        // 0.
        this(0, 0, 20);
    }

    public Indicator(int width, int height) {
        setBounds(anchorX, anchorY, width, height, align);
    }

    public Indicator(int anchorX, int anchorY, int align) {
        setBounds(anchorX, anchorY, 8, 8, align);
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(16777215);
        if (isSelected()) {
            // A 360-degree sweep covers the whole circle.
            g.fillArc(getX(), getTop(), getSpan(), getY(), 360, 360);
        } else {
            g.drawArc(getX(), getTop(), getSpan(), getY(), 360, 360);
        }
    }
}
