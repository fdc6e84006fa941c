/*
 * Lower part of the amount dialog: the item's icon and coloured name over a strip, the
 * AmountPicker, an "amount/max" counter and five preset buttons. The picker gets the first chance
 * at a press. A press elsewhere only marks the preset under the finger, and a release activates
 * that preset only if the finger is still over it. maxCount starts at the item's stock and is
 * replaced by selectPreset; both the "max" preset and the counter read it.
 */
package app.shop.select;

import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.digits.HexText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import game.ui.hud.EffectList;
import platform.ui.graphics.Graphics;

// AmountPanel — полоса с эффектами и ценой предмета, AmountPicker, счётчик "amount/max" и кнопки пресетов.
// AmountPicker возвращает amount через getAmount().
class AmountPanel extends BaseView {
   final AmountDialog dialog;
   private Item item;
   private HexText totalLabel;
   /**
    * Upper bound shown in the counter and used by the "max" preset. selectPreset sets it together
    * with the picker's max.
    */
   int maxCount;
   private AbstractToggle[] presetButtons;
   private ImageWidget nameStrip;
   public AmountPicker amountPicker;
   private EffectList itemLabel;
   private StyledText priceLabel;

   public AmountPanel(AmountDialog dialog, Item item) {
      this.dialog = dialog;
      this.setBounds(this.anchorX, this.anchorY, dialog.window.getSpan(), 200, this.align);
      this.item = item;
      this.maxCount = item.getStock();
      this.nameStrip = new ImageWidget(this.loadBitmap("name_strip.png", 5));
      this.itemLabel = new EffectList(item.getIcon());
      // The text is a '¤' prefix, then a colour code taken from the item's grade, then the item's
      // name.
      this.priceLabel = new StyledText(GameUtil.FONT_24_STYLE3,
            new StringBuilder(String.valueOf('¤')).append(AttributeNames.getColorCode(item.getGrade())).append(item.getName()).toString());
      // 16777215 is 0xFFFFFF, white.
      this.priceLabel.setBaseColor(16777215);
      // The picker starts at amount 1 with the stock as its upper bound; the picker raises any
      // bound below 1 to 1.
      this.amountPicker = new AmountPicker(1, this.maxCount);
      this.totalLabel = new HexText();
      // Each label also selects the button's word image and its action in PresetButton.
      String[] labels = new String[]{"min", "5", "10", "100", "max"};
      this.presetButtons = new AbstractToggle[labels.length];

      for (int i = 0; i < this.presetButtons.length; ++i) {
         this.presetButtons[i] = new PresetButton(this, labels[i]);
      }

   }

   @Override
   public void handlePress(int x, int y) {
      if (this.amountPicker.containsTouch(x, y)) {
         this.amountPicker.handlePress(x, y);
      } else {
         for (int i = 0; i < this.presetButtons.length; ++i) {
            if (this.presetButtons[i].containsTouch(x, y)) {
               this.presetButtons[i].setSelected(true);
               break;
            }
         }

      }
   }

   @Override
   public void paint(Graphics graphics) {
      this.nameStrip.setPosition(this.getX(), this.getTop(), 20);
      this.nameStrip.paint(graphics);
      this.itemLabel.setPosition(this.nameStrip.getX() + 40, this.nameStrip.getDrawY(), 6);
      this.itemLabel.paint(graphics);
      this.priceLabel.setPosition(this.itemLabel.getLeft() + 4, this.itemLabel.getDrawY(), 6);
      this.priceLabel.paint(graphics);
      this.amountPicker.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.amountPicker.paint(graphics);
      // Math.max keeps the shown amount at 1 or above. For example, amount 3 with maxCount 20
      // reads "3/20", drawn 96 px left of the picker.
      this.totalLabel.setTextAt(
            new StringBuilder(String.valueOf(Math.max(1, this.getAmount()))).append("/").append(this.maxCount).toString(),
            this.amountPicker.getLeft() - 96, this.amountPicker.getTop() - 8, 40);
      this.totalLabel.paint(graphics);

      for (int i = 0; i < this.presetButtons.length; ++i) {
         // The buttons are 84 px apart and centred on the panel. With 5 buttons, 5*84>>1 = 210, so
         // the centres fall at drawX-168, -84, 0, +84 and +168.
         this.presetButtons[i].setPosition(
               this.getDrawX() - (this.presetButtons.length * 84 >> 1) + 42 + i * 84, this.getBottom(), 33);
         this.presetButtons[i].paint(graphics);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      // The picker sees every release so it can finish its own button or thumb state.
      this.amountPicker.handleRelease(x, y);

      for (int i = 0; i < this.presetButtons.length; ++i) {
         if (this.presetButtons[i].isSelected() && this.presetButtons[i].containsTouch(x, y)) {
            this.presetButtons[i].activate();
         }

         // Every preset is cleared after the check, so a press that slid off a button never fires
         // on a later release.
         this.presetButtons[i].setSelected(false);
      }

   }

   @Override
   public void handleDrag(int x, int y) {
      this.amountPicker.handleDrag(x, y);
   }

   @Override
   protected void onDestroy() {
      if (this.amountPicker != null) {
         this.amountPicker.releaseResources();
      }

      if (this.presetButtons != null) {
         for (int i = 0; i < this.presetButtons.length; ++i) {
            this.presetButtons[i].releaseResources();
         }
      }

   }

   /**
    * For mode 0, sets the picker's min to 1 and both its max and maxCount to the item's stock.
    * Mode 1 uses the item's count instead. Other modes change nothing.
    */
   public void selectPreset(int mode) {
      switch (mode) {
         case 0:
            this.amountPicker.setMinAmount(1);
            this.amountPicker.setMaxAmount(this.item.getStock());
            this.maxCount = this.item.getStock();
            break;
         case 1:
            this.amountPicker.setMinAmount(1);
            this.amountPicker.setMaxAmount(this.item.getCount());
            this.maxCount = this.item.getCount();
            break;
         default:
      }
   }

   public int getAmount() {
      return this.amountPicker.getAmount();
   }
}
