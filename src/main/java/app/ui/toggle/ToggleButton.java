/*
 * Shared drawing for the permission and music switches. draw shifts the panel 2 pixels right and
 * down while pressed. It paints the panel background, then the icon, then the panel foreground
 * over it. After that it draws the toggle's on or off image 32 below the panel point and the label
 * image to the panel's left.
 */
package app.ui.toggle;

import app.battle.menu.widget.Button;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ToggleButton extends Button {

    /**
     * Set by subclasses; draw skips it while it is null.
     */
    protected ToggleImage toggle;
    protected Image labelImage;

    public ToggleButton(int x, int y, int align) {
        super(x, y, align);
    }

    @Override
    public void onClick() {
    }

    @Override
    public void draw(Graphics g) {

        if (panel.isPressed()) {
            panel.setPosition(getDrawX() + 2, getDrawY() + 2, 3);
        } else {
            panel.setPosition(getDrawX(), getDrawY(), 3);
        }
        panel.drawBackground(g);

        if (icon != null) {
            // The icon sits 2 left and 1 up from the panel's draw point, much higher than
            // MenuButton's 13-up offset.
            icon.setPosition(panel.getDrawX() - 2, panel.getDrawY() - 1, 3);
            icon.paint(g);
        }
        panel.drawForeground(g);

        if (toggle != null) {
            // The toggle is repositioned every frame, so only the size from its constructor bounds
            // matters.
            toggle.setPosition(panel.getDrawX(), panel.getDrawY() + 32, 3);
            toggle.paint(g);
        }

        if (labelImage != null) {
            // label sits to the left of the panel
            g.drawImage(labelImage, panel.getLeft() - 25, panel.getTop() + 25, 24);
        }
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        panel.setEnabled(enabled);
    }
}
