/*
 * A square tick box that draws a translucent filled square with a border and, when checked, a
 * thick tick; its touch area can be set apart from its drawn size.
 */
package app.ui.widget;

import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;

public class CheckBox extends Cell {
    /**
     * -1 means unset; containsTouch then falls back to the superclass hit test.
     */
    private int boxWidth = -1;
    private int boxHeight = -1;
    private boolean checked;

    public CheckBox() {
        setBounds(anchorX, anchorY, 20, 20, align);
    }

    public CheckBox(int width, int height) {
        // Chaining keeps the 20 by 20 drawn size, so CheckBox(40, 40) draws 20 pixels wide but
        // accepts touches up to 20 pixels either side of getDrawX().
        this();
        this.boxWidth = width;
        this.boxHeight = height;
    }

    public CheckBox(int size, int anchor, int width, int height) {
        setBounds(anchorX, anchorY, size, anchor, align);
        this.boxWidth = width;
        this.boxHeight = height;
    }

    @Override
    public void paint(Graphics g) {
        g.setARGBColor(-1073741825);
        g.fillRect(getX(), getTop(), getSpan(), getY());
        g.setARGBColor(-1090519040);
        g.drawRect(getX(), getTop(), getSpan(), getY());
        if (this.checked) {
            // Check mark
            g.setColor(0);
            // Each group of three lines shifted by one pixel forms one thick stroke; the two
            // groups are the two strokes of the tick, meeting near getDrawX() at the bottom.
            g.drawLine(getX() + 3, getDrawY(), getDrawX() - 2, getBottom() - 4);
            g.drawLine(getX() + 4, getDrawY() - 1, getDrawX() - 2, getBottom() - 5);
            g.drawLine(getX() + 5, getDrawY() - 2, getDrawX() - 2, getBottom() - 6);
            g.drawLine(getLeft() - 5, getTop() + 5, getDrawX() - 1, getBottom() - 4);
            g.drawLine(getLeft() - 6, getTop() + 4, getDrawX() - 1, getBottom() - 5);
            g.drawLine(getLeft() - 7, getTop() + 3, getDrawX() - 1, getBottom() - 6);
        }
        // Leaves the ARGB colour at -1 for whatever draws next.
        g.setARGBColor(-1);
    }

    public void setChecked(boolean flag) {
        this.checked = flag;
    }

    @Override
    public boolean containsTouch(int x, int y) {
        if (this.boxWidth == -1 || this.boxHeight == -1) {
            return super.containsTouch(x, y);
        }
        // Edges are exclusive and half sizes round down: with boxWidth 15 and getDrawX() 100, x
        // from 94 to 106 is accepted.
        return x > getDrawX() - (this.boxWidth >> 1) && x < getDrawX() + (this.boxWidth >> 1) && y > getDrawY() - (this.boxHeight >> 1) && y < getDrawY() + (this.boxHeight >> 1);
    }

    public boolean isChecked() {
        return this.checked;
    }
}
