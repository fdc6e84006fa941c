/*
 * Modal scene with a wrapped message naming an item, a mall button and a cancel button. Layout is
 * redone on every paint: the panel is centred on the screen, the buttons are placed from the
 * panel, and then the divider and message are placed from the first button's top, so this order
 * must stay.
 */
package app.ui.shop;

import app.shop.select.FramedPanel;
import app.ui.layout.ColorBlock;
import app.ui.widget.button.AbstractToggle;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

class ShopPromptDialog extends Scene {
   private FramedPanel panel;
   private StyledText messageText;
   private ColorBlock divider;
   private AbstractToggle[] buttons;
   private final int buttonWidth = 96;

   public ShopPromptDialog(String itemName) {
      this.panel = new FramedPanel(168);
      this.buttons = new AbstractToggle[2];
      this.buttons[0] = new MallButton(this);
      this.buttons[1] = new CancelButton(this);
      StringBuffer buffer = new StringBuffer();
      buffer.append("『").append("¤ba55d8").append(itemName).append("¤ffffff").append("』不足了，快去商城购买吧！");
      // The message is 14/16 of the panel span wide and is drawn span/16 from the left, leaving
      // equal margins: a span of 320 gives width 280 and 20 pixels on each side.
      this.messageText = new StyledText(GameUtil.FONT_22, buffer.toString(), this.panel.getSpan() * 14 / 16, 4);
      this.messageText.setBaseColor(16777215);
      this.divider = new ColorBlock(this.panel.getSpan(), this.messageText.getY() + 24, -452984832);
   }

   @Override
   public void onDrag(int x, int y) {
      for(int i = 0; i < this.buttons.length; ++i) {
         if(this.buttons[i].containsTouch(x, y)) {
            this.buttons[i].setSelected(true);
            break;
         }
      }

   }

   @Override
   public void paint(Graphics g) {
      this.panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
      this.panel.paint(g);

      for(int i = 0; i < this.buttons.length; ++i) {
         // With two buttons the x works out to drawX - 48 and drawX + 48, so the pair sits 96
         // apart, centred on the panel.
         this.buttons[i].setPosition(this.panel.getDrawX() - (this.buttons.length * 96 >> 1) + 48 + 96 * i, this.panel.getBottom() - 8, 33);
         this.buttons[i].paint(g);
      }

      this.divider.setPosition(this.panel.getDrawX(), this.buttonRowY(), 3);
      this.divider.paint(g);
      this.messageText.setPosition(this.panel.getX() + (this.panel.getSpan() >> 4), this.buttonRowY() + 8, 6);
      this.messageText.paint(g);
   }

   @Override
   public void onPress(int x, int y) {
      for(int i = 0; i < this.buttons.length; ++i) {
         if(this.buttons[i].containsTouch(x, y)) {
            this.buttons[i].activate();
         }

         this.buttons[i].setSelected(false);
      }

   }

   public int buttonRowY() {
      // Halfway between the panel top and the first button's top: a panel top of 100 and a button
      // top of 260 give 180. Shift binds looser than minus, so the difference is what gets halved.
      return this.panel.getTop() + (this.buttons[0].getTop() - this.panel.getTop() >> 1);
   }

   @Override
   public void hide() {
      if(this.panel != null) {
         this.panel.releaseResources();
      }

      if(this.divider != null) {
         this.divider.releaseResources();
      }

      if(this.buttons != null) {
         for(int i = 0; i < this.buttons.length; ++i) {
            this.buttons[i].releaseResources();
         }
      }

   }
}
