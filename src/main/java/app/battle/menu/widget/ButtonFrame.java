/*
 * Paints a back plate and then a front frame, both at the cell's draw position, with the bounds
 * taken from the front image so both images must match it in size. The enabled flag drives the
 * front's alpha, and turning it off also clears the pressed state, so a Button whose frame is
 * disabled ignores presses.
 */
package app.battle.menu.widget;

import android.graphics.Paint;
import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * The face of a Button: a back plate and a front frame, the front drawn faded while disabled.
 */
public class ButtonFrame extends Cell {
    private Image back;
    private Image front;
    private boolean enabled = true;

    public ButtonFrame() {
        this.back = loadBitmap("button_frame_back.png", 5);
        this.front = loadBitmap("button_frame.png", 5);
        setBounds(0, 0, this.front.getWidth(), this.front.getHeight(), 3);
    }

    public void drawBackground(Graphics g) {
        g.drawImage(this.back, getDrawX(), getDrawY(), 3);
    }

    public void drawForeground(Graphics g) {
        Paint paint = g.getPaint();
        // The Paint belongs to the Graphics and is shared by later draws, so the alpha is put back
        // to 255 straight after the front image.
        paint.setAlpha(this.enabled ? 255 : 128);
        g.drawImage(this.front, getDrawX(), getDrawY(), 3);
        paint.setAlpha(255);
    }

    @Override
    public void paint(Graphics g) {
        drawBackground(g);
        drawForeground(g);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling mid-press drops the pressed state, so a later release inside the button does
        // not reach onClick.
        if (!enabled) {
            setPressed(false);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
