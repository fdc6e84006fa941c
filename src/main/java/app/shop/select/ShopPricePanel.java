/*
 * Row showing the shop price of a whole stack: a label image, the total in digits, and a money
 * icon 2 pixels left of the digits.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.model.item.Item;
import platform.ui.graphics.Image;
import platform.ui.graphics.Graphics;
import app.ui.digits.PercentDigitText;

class ShopPricePanel extends BaseView {
   final MainPanel owner;
   private Image priceLabelImage = this.loadBitmap("word_shopprice.png", 7);
   private Image moneyIcon = this.loadBitmap("icon_money.png", 6);
   private PercentDigitText priceText;

   public ShopPricePanel(MainPanel owner, Item item) {
      this.owner = owner;
      // The price is base price times count, so 5 items at 12 show 60.
      this.priceText = new PercentDigitText(String.valueOf(item.getBasePrice() * item.getCount()));
      // The width is fixed at 256, and the height follows the label image.
      this.setBounds(this.anchorX, this.anchorY, 256, this.priceLabelImage.getHeight(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      g.drawImage(this.priceLabelImage, this.getX(), this.getDrawY(), 6);
      this.priceText.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.priceText.paint(g);
      // The icon's position comes from the digits' x, so it is drawn after priceText has been
      // positioned.
      g.drawImage(this.moneyIcon, this.priceText.getX() - 2, this.priceText.getDrawY(), 10);
   }

   @Override
   protected void onDestroy() {
      if(this.priceText != null) {
         this.priceText.releaseResources();
      }

   }
}
