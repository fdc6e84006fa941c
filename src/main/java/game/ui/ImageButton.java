/*
 * BannerHolder painted exactly as its parent paints it; RoleSelectScreen lays out its other
 * widgets relative to it.
 */
package game.ui;

import game.ui.screen.BannerHolder;
import platform.ui.graphics.Graphics;

class ImageButton extends BannerHolder {
    final RoleSelectScreen screen;

    public ImageButton(RoleSelectScreen screen, int x, int y, int anchor) {
        super(x, y, anchor);
        this.screen = screen;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }
}
