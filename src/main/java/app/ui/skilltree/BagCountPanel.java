/*
 * Draws a bag icon with a count badge placed against the panel's left and bottom edges. The count
 * is turned into text once, in the constructor, so showing a different count needs a new panel.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import game.ui.badge.LevelFourBadge;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BagCountPanel extends BaseView {

    final EquipmentPanel panel;
    private Image bagIcon = this.loadBitmap("bag.png", 6);
    private LevelFourBadge countLabel = new LevelFourBadge();

    public BagCountPanel(EquipmentPanel panel, int count) {
        super();
        this.panel = panel;
        this.countLabel.setText(String.valueOf(count));
        // The panel is as tall as the icon and 16 pixels wider than it, which leaves room for the
        // badge.
        this.setBounds(super.anchorX, super.anchorY, this.bagIcon.getWidth() + 16, this.bagIcon.getHeight(), super.align);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.bagIcon, this.getDrawX(), this.getDrawY(), 3);
        // The badge is repositioned on every paint, so it follows the panel when the panel moves.
        this.countLabel.setPosition(this.getLeft(), this.getBottom(), 40);
        this.countLabel.paint(g);
    }
}
