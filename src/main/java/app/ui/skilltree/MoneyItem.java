/*
 * Shows a money reward: the icon at the top and the plain count, with no "x" prefix, at the
 * bottom.
 */
package app.ui.skilltree;

import app.ui.digits.TightDigitText;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class MoneyItem extends BaseView {
  final EquipmentPanel owner;
  
  private Image moneyIcon;
  
  private TightDigitText countLabel;
  
  public MoneyItem(EquipmentPanel owner, int count) {
    super();
    this.owner = owner;
    this.moneyIcon = loadBitmap("icon_money.png", 6);
    this.countLabel = new TightDigitText(String.valueOf(count));
    // Height adds the label's y and a 4-pixel gap to the icon height, the same as GemItem does.
    setBounds(this.anchorX, this.anchorY, this.moneyIcon.getWidth(), 
        this.moneyIcon.getHeight() + this.countLabel.getY() + 4, this.align);
  }
  
  @Override
  public void paint(Graphics g) {
    g.drawImage(this.moneyIcon, getDrawX(), getTop(), 17);
    this.countLabel.setPosition(getDrawX(), getBottom(), 33);
    this.countLabel.paint(g);
  }
}
