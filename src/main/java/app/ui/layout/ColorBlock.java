/*
 * Paints a solid rectangle of one colour filling its box, placed by the BaseView anchor rules.
 */
package app.ui.layout;

import platform.ui.graphics.Graphics;

public class ColorBlock extends BaseView {
    private int color;

    public ColorBlock(int width, int height, int color) {
        // Align 20 is LEFT | TOP, so the box's top-left corner starts at (0, 0) until the block is
        // moved.
        this(0, 0, width, height, 20, color);
    }

    public ColorBlock(int x, int y, int width, int height, int align, int color) {
        setBounds(x, y, width, height, align);
        this.color = color;
    }

    public void paint(Graphics g) {
        g.setColor(this.color);
        g.fillRect(getX(), getTop(), getSpan(), getY());
        g.setColor(-1); // Reset color
    }
}
