/*
 * Shows a gem reward: the icon at the top of its bounds and an "x<count>" label at the bottom,
 * both at the same horizontal draw point.
 */
package app.ui.skilltree;

import app.ui.digits.TightXDigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class GemItem extends BaseView {
  final EquipmentPanel owner;
  
  private TightXDigitText countLabel;
  
  private Image gemIcon;
  
  public GemItem(EquipmentPanel owner, int count) {
    super();
    this.owner = owner;
    this.gemIcon = loadBitmap("icon_gem.png", 6);
    this.countLabel = new TightXDigitText("x" + count);
    // Height adds the label's y and a 4-pixel gap to the icon height, leaving room for the label
    // under the icon.
    setBounds(this.anchorX, this.anchorY, this.gemIcon.getWidth(), 
        this.gemIcon.getHeight() + this.countLabel.getY() + 4, this.align);
  }
  
  @Override
  public void paint(Graphics g) {
    g.drawImage(this.gemIcon, getDrawX(), getTop(), 17);
    this.countLabel.setPosition(getDrawX(), getBottom(), 33);
    this.countLabel.paint(g);
  }
}
