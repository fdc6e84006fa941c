package app.ui.effect;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * Frame drawn around the chosen slot: a two-pixel yellow outline of the given size.
 */
public class Highlight extends BaseView {

    public Highlight(int width, int height) {
        setBounds(0, 0, width, height, 3);
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(0xFFD100);
        g.drawRect(getX(), getTop(), getSpan() - 1, getY() - 1);
        g.drawRect(getX() + 1, getTop() + 1, getSpan() - 3, getY() - 3);
    }
}
