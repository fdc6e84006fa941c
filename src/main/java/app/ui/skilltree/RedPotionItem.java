/*
 * Shows a red potion reward: the icon in bounds 8 pixels larger than it each way, with an
 * "x<count>" label at the lower left.
 */
package app.ui.skilltree;

import app.ui.digits.XDigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class RedPotionItem extends BaseView {
    final EquipmentPanel owner;
    private XDigitText countLabel;
    /**
     * Loaded in the field initializer, which runs after super() and before the constructor body,
     * so the icon exists when setBounds reads its size.
     */
    private Image potionIcon = loadBitmap("red_potion.png", 6);
    
    public RedPotionItem(EquipmentPanel panel, int count) {
        super();
        this.owner = panel;
        this.countLabel = new XDigitText("x" + count);
        this.setBounds(this.anchorX, this.anchorY, this.potionIcon.getWidth() + 8, this.potionIcon.getHeight() + 8, this.align);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.potionIcon, this.getDrawX(), this.getDrawY(), 3);
        this.countLabel.setPosition(this.getLeft(), this.getBottom(), 40);
        this.countLabel.paint(g);
    }
}
