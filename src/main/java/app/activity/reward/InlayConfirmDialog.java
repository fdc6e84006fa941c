/*
 * Modal scene asking whether to inlay one item into another, with detail, confirm and cancel
 * buttons under a coloured message. The message names both items in their quality colours. Paint
 * lays the frame out at screen centre, then the buttons along its bottom, then places the divider
 * and message relative to the buttons. Dragging highlights a button, pressing activates any
 * touched button and clears every highlight, and hide releases the frame, divider and buttons.
 */
package app.activity.reward;

import app.shop.select.FramedPanel;
import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.widget.button.AbstractToggle;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import engine.Scene;
import app.ui.layout.ColorBlock;

class InlayConfirmDialog extends Scene {
   final InlayScreen owner;
   private final int slotWidth;
   Item gem;
   Item equipment;
   private FramedPanel frame;
   private AbstractToggle[] buttons;
   private StyledText message;
   private ColorBlock divider;

   public InlayConfirmDialog(InlayScreen owner, Item gem, Item equipment) {
      super();
      this.owner = owner;
      this.slotWidth = 96;
      this.gem = gem;
      this.equipment = equipment;
      this.frame = new FramedPanel(168);
      this.buttons = new AbstractToggle[3];
      this.buttons[0] = new InlayDetailButton(this);
      this.buttons[1] = new InlayConfirmButton(this);
      this.buttons[2] = new InlayCancelButton(this);
      // '¤' starts an inline colour code in the styled text
      StringBuffer text = new StringBuffer();
      // Each name is preceded by its quality colour code and followed by the code ffffff,
      // returning to the white base colour set below (16777215 is 0xFFFFFF).
      text.append("是否将[").append('¤').append(AttributeNames.getColorCode(gem.getQuality())).append(gem.getName()).append('¤').append("ffffff").append("]镶嵌到[").append('¤').append(AttributeNames.getColorCode(equipment.getQuality())).append(equipment.getName()).append('¤').append("ffffff").append("]的凹槽中？");
      // Text wraps at 14/16 of the frame width, which with the 1/16 left margin used in paint
      // leaves 1/16 on the right: a 320-wide frame gives 280-wide text starting 20 in.
      this.message = new StyledText(GameUtil.FONT_22, text.toString(), this.frame.getSpan() * 14 / 16, 4);
      this.message.setBaseColor(16777215);
      this.divider = new ColorBlock(this.frame.getSpan(), this.message.getY() + 24, -452984832);
   }

   @Override
   public void onDrag(int x, int y) {
      for(int i = 0; i < this.buttons.length; ++i) {
         AbstractToggle button = this.buttons[i];
         if(button.containsTouch(x, y)) {
            button.setSelected(true);
            // The break keeps at most one button highlighted per drag event, the first touched in
            // array order.
            break;
         }
      }

   }

   @Override
   public void paint(Graphics g) {
      this.frame.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
      this.frame.paint(g);

      for(int i = 0; i < this.buttons.length; ++i) {
         AbstractToggle button = this.buttons[i];
         // Buttons are centred on the frame 96 apart: drawX - (3*96>>1) + 48 + i*96 gives
         // drawX-96, drawX and drawX+96.
         button.setPosition(this.frame.getDrawX() - (this.buttons.length * 96 >> 1) + 48 + i * 96, this.frame.getBottom() - 8, 33);
         button.paint(g);
      }

      // Buttons are positioned first because getButtonTop reads buttons[0]'s current top.
      this.divider.setPosition(this.frame.getDrawX(), this.getButtonTop(), 3);
      this.divider.paint(g);
      this.message.setPosition(this.frame.getX() + (this.frame.getSpan() >> 4), this.getButtonTop() + 8, 6);
      this.message.paint(g);
   }

   @Override
   public void onPress(int x, int y) {
      for(int i = 0; i < this.buttons.length; ++i) {
         AbstractToggle button = this.buttons[i];
         if(button.containsTouch(x, y)) {
            button.activate();
         }

         // Runs for every button, touched or not, so a highlight from onDrag does not outlast a
         // press.
         button.setSelected(false);
      }

   }

   public int getButtonTop() {
      // Midpoint between the frame top and the first button's top; the shift binds after the
      // subtraction, so tops of 100 and 260 give 100 + (160>>1) = 180.
      return this.frame.getTop() + (this.buttons[0].getTop() - this.frame.getTop() >> 1);
   }

   @Override
   public void hide() {
      if(this.frame != null) {
         this.frame.releaseResources();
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
