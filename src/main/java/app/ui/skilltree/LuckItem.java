/*
 * Shows the luck reward: the grass icon at the top of its bounds with the luck icon below it, with
 * the height covering both stacked.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LuckItem extends BaseView {
    final EquipmentPanel owner;
    private Image grassIcon;
    private Image luckIcon;
    
    public LuckItem(EquipmentPanel panel) {
        super();
        this.owner = panel;
        this.grassIcon = this.loadBitmap("grass.png", 6);
        this.luckIcon = this.loadBitmap("luck.png", 6);
        this.setBounds(this.anchorX, this.anchorY, this.grassIcon.getWidth(), this.grassIcon.getHeight() + this.luckIcon.getHeight(), this.align);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.grassIcon, this.getDrawX(), this.getTop(), 17);
        // Drawn 4 pixels right of the draw point and 4 pixels below the bottom edge.
        g.drawImage(this.luckIcon, this.getDrawX() + 4, this.getBottom() + 4, 33);
    }
}
