/*
 * Draws a 24-by-24 box with a white fill and a grey border, crossed by two black lines when
 * checked, and it accepts touches slightly outside its drawn edge.
 */
package app.shop.select;

import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;

public class CheckBox extends Cell {

    private boolean checked;

    public CheckBox() {
        setBounds(anchorX, anchorY, 24, 24, align);
    }

    @Override
    public void paint(Graphics target) {
        target.setColor(0xffffff);
        target.fillRect(getX(), getTop(), getSpan(), getY());
        target.setColor(0xcccccc);
        target.drawRect(getX(), getTop(), getSpan(), getY());
        // The two lines join opposite corners and form an X.
        if (checked) {
            target.setColor(0);
            target.drawLine(getX(), getTop(), getLeft(), getBottom());
            target.drawLine(getLeft(), getTop(), getX(), getBottom());
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean containsTouch(int x, int y) {
        // Widens the hit area by 8 on each side, using strict bounds. For example, with getX() at
        // 100 and getLeft() at 124, any x from 93 to 131 counts.
        return x > getX() - 8 && x < getLeft() + 8 && y > getTop() - 8 && y < getBottom() + 8;
    }

    public boolean isChecked() {
        return checked;
    }
}
