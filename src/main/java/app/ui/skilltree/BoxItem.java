/*
 * Shows a reward box whose icon is chosen by box type, with bounds sized exactly to that icon.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BoxItem extends BaseView {
    final EquipmentPanel owner;
    private Image boxIcon;
    
    public BoxItem(EquipmentPanel panel, int boxType) {
        super();
        this.owner = panel;
        // Types 1 to 4 each pick one icon, and only these leave boxIcon set; setBounds below needs
        // it to read the width and height.
        switch (boxType) {
            case 1:
                this.boxIcon = this.loadBitmap("box_wood.png", 6);
                break;
            case 2:
                this.boxIcon = this.loadBitmap("box_copper.png", 6);
                break;
            case 3:
                this.boxIcon = this.loadBitmap("box_silver.png", 6);
                break;
            case 4:
                this.boxIcon = this.loadBitmap("box_gold.png", 6);
                break;
            default:
                break;
        }
        this.setBounds(this.anchorX, this.anchorY, this.boxIcon.getWidth(), this.boxIcon.getHeight(), this.align);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.boxIcon, this.getDrawX(), this.getDrawY(), 3);
    }
}
