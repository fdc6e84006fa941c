/*
 * A 64×30 toggle whose word image name is built from its label, for example "amount_word_max.png".
 * When selected, it draws the light frame under the normal frame and moves both, and the word, by
 * 1 px. activate turns the label into an action on the panel's picker.
 */
package app.shop.select;

import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

// PresetButton — toggle-кнопка "min/5/10/100/max" для AmountPanel. Нажатие меняет количество в AmountPicker панели.
class PresetButton extends AbstractToggle {
   private String label;
   private Image frameImage;
   private Image lightFrameImage;
   private Image wordImage;
   final AmountPanel panel;

   public PresetButton(AmountPanel panel, String label) {
      this.panel = panel;
      this.setBounds(this.anchorX, this.anchorY, 64, 30, this.align);
      this.label = label;
      this.frameImage = this.loadBitmap("frame_button3.png", 5);
      this.lightFrameImage = this.loadBitmap("frame_button3_light.png", 5);
      this.wordImage = this.loadBitmap(new StringBuilder("amount_word_").append(label).append(".png").toString(), 7);
   }

   @Override
   public void paint(Graphics graphics) {
      if (this.isSelected()) {
         graphics.drawImage(this.lightFrameImage, this.getDrawX() + 1, this.getDrawY() + 1, 3);
         graphics.drawImage(this.frameImage, this.getDrawX() + 1, this.getDrawY() + 1, 3);
         graphics.drawImage(this.wordImage, this.getDrawX() + 1, this.getDrawY() + 1, 3);
      } else {
         graphics.drawImage(this.frameImage, this.getDrawX(), this.getDrawY(), 3);
         graphics.drawImage(this.wordImage, this.getDrawX(), this.getDrawY(), 3);
      }
   }

   @Override
   public void activate() {
      // "min" sets 1, which is then clamped up to the picker's min. "5", "10" and "100" add to the
      // current amount, capped at the max. "max" sets the panel's maxCount. For example, amount 95
      // with max 99 and "10" gives 99. Any other label does nothing.
      if (this.label.equals("min")) {
         this.panel.amountPicker.setAmount(1);
      } else if (this.label.equals("5")) {
         this.panel.amountPicker.addAmount(5);
      } else if (this.label.equals("10")) {
         this.panel.amountPicker.addAmount(10);
      } else if (this.label.equals("100")) {
         this.panel.amountPicker.addAmount(100);
      } else if (this.label.equals("max")) {
         this.panel.amountPicker.setAmount(this.panel.maxCount);
      }

   }
}
