/*
 * Shows a blue potion reward: the icon in bounds 8 pixels wider and taller than the icon, with an
 * "x<count>" label at the lower-left corner.
 */
package app.ui.skilltree;

import app.ui.digits.XDigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BluePotionItem extends BaseView {
    final EquipmentPanel owner;
    private XDigitText countLabel;
    private Image icon;
    
    public BluePotionItem(EquipmentPanel panel, int count) {
        super();
        this.owner = panel;
        this.icon = loadBitmap("blue_potion.png", 6);
        this.countLabel = new XDigitText("x" + count);
        // Uses the inherited anchor and alignment as they stand, so only the size is fixed here.
        this.setBounds(this.anchorX, this.anchorY, this.icon.getWidth() + 8, this.icon.getHeight() + 8, this.align);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
        this.countLabel.setPosition(this.getLeft(), this.getBottom(), 40);
        this.countLabel.paint(g);
    }
}
