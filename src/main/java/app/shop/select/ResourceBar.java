/*
 * Settlement line of an AmountDialog. It draws a label image, a currency icon and the total price,
 * which is the picker's amount times the item's base price. setIconType swaps the icon and, for
 * type 2, also the digit renderer. At owner.level 2 the total is printed as hundredths with two
 * decimals.
 */
package app.shop.select;

import app.ui.digits.LargeDecimalText;
import app.ui.digits.PercentDigitText;
import app.ui.digits.TextRenderer;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.model.item.Item;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ResourceBar extends BaseView {
   final AmountDialog owner;
   private Image settlementIcon;
   private TextRenderer valueText;
   private ImageWidget icon;
   private Item player;

   public ResourceBar(AmountDialog dialog, Item player) {
      this.owner = dialog;
      this.player = player;
      this.settlementIcon = this.loadBitmap("word_settlement.png", 7);
      this.icon = new ImageWidget(this.loadBitmap("icon_money.png", 6));
      // PercentDigitText is the default renderer; only setIconType(2) replaces it.
      this.valueText = new PercentDigitText();
      this.setBounds(this.anchorX, this.anchorY, 200, 24, this.align);
   }

   public void setIconType(int iconType) {
      // Types 0 and 1 change only the icon and keep the current renderer; other values change
      // nothing.
      switch(iconType) {
      case 0:
         this.icon = new ImageWidget(this.loadBitmap("icon_money.png", 6));
         break;
      case 1:
         this.icon = new ImageWidget(this.loadBitmap("icon_gem.png", 6));
         break;
      case 2:
         this.icon = new ImageWidget(this.loadBitmap("rmb.png", 8));
         // The old renderer is released and its reference dropped before System.gc(), so its
         // memory can be reclaimed before the LargeDecimalText is created.
         if (this.valueText != null) {
            this.valueText.releaseResources();
            this.valueText = null;
            System.gc();
         }

         this.valueText = new LargeDecimalText();
      }

   }

   @Override
   public void paint(Graphics g) {
      g.drawImage(this.settlementIcon, this.getX(), this.getDrawY(), 3);
      // The icon sits 132 pixels left of the bar's left edge, and the value text starts 4 pixels
      // right of the icon's left edge.
      this.icon.setPosition(this.getLeft() - 132, this.getDrawY(), 10);
      this.icon.paint(g);
      int total;
      if (this.owner.mode == 0) {
         // Plain int product; for example, amount 3 at base price 250 gives 750.
         total = this.owner.amountPanel.getAmount() * this.player.getBasePrice();
         // level 2 amounts are in hundredths and shown with two decimals
         if (this.owner.level == 2) {
            // Splits into whole and hundredths, padding remainders under 10 with a zero: 1205 ->
            // "12.05", 1250 -> "12.50", 7 -> "0.07".
            this.valueText.setTextAt(total / 100 + "." + (total % 100 > 9 ? String.valueOf(total % 100) : "0" + total % 100), this.icon.getLeft() + 4, this.icon.getDrawY(), 6);
         } else {
            this.valueText.setTextAt(String.valueOf(total), this.icon.getLeft() + 4, this.icon.getDrawY(), 6);
         }
      } else {
         // The total is computed the same way whatever the mode.
         total = this.owner.amountPanel.getAmount() * this.player.getBasePrice();
         if (this.owner.level == 2) {
            this.valueText.setTextAt(total / 100 + "." + (total % 100 > 9 ? String.valueOf(total % 100) : "0" + total % 100), this.icon.getLeft() + 4, this.icon.getDrawY(), 6);
         } else {
            this.valueText.setTextAt(String.valueOf(total), this.icon.getLeft() + 4, this.icon.getDrawY(), 6);
         }
      }

      this.valueText.paint(g);
   }
}
