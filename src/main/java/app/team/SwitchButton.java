/*
 * Draws its icon at its draw position and takes its width and height from that icon; PageSwitcher
 * moves two of these buttons and swaps their icons.
 */
package app.team;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

/**
 * One page icon inside PageSwitcher.
 */
class SwitchButton extends BaseView {
    private Image icon;
    final PageSwitcher owner;

    public SwitchButton(PageSwitcher owner, int x, int y, int anchor) {
        this.owner = owner;
        this.setBounds(x, y, this.width, this.height, anchor);
    }

    @Override
    public void paint(Graphics g) {
        if (this.icon != null) {
            g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
        }

    }

    /**
     * Needs a non-null image, because its size is read here; paint draws nothing until an icon is
     * set.
     */
    public void setIcon(Image icon) {
        this.icon = icon;
        this.width = icon.getWidth();
        this.height = icon.getHeight();
    }
}
