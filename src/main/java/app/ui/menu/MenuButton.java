/*
 * Shared drawing for the system-menu buttons. draw places the inherited panel at the button's draw
 * point and shifts it 2 pixels right and down while pressed. It paints the panel first, then
 * places the icon and word image relative to the panel, so both follow the press offset.
 */
package app.ui.menu;

import app.battle.menu.widget.Button;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

// base of the icon buttons in the system menu: icon above, word image below

public class MenuButton extends Button {

    protected Image wordImage;

    public MenuButton(int x, int y, int align) {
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
        panel.paint(g);

        if (icon != null) {
            // The icon sits 2 left of and 13 above the panel's draw point; a panel at (100,80)
            // puts it at (98,67).
            icon.setPosition(panel.getDrawX() - 2, panel.getDrawY() - 13, 3);
            icon.paint(g);
        }

        if (wordImage != null) {
            // The word image goes 32 below the panel's draw point, so a panel at (100,80) draws it
            // at (100,112).
            g.drawImage(wordImage, panel.getDrawX(), panel.getDrawY() + 32, 3);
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
