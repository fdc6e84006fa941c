/*
 * Modal scene that asks whether to move one mail attachment into the bag. It shows a framed panel
 * with a message naming the item and three buttons (detail, confirm, cancel). Each button keeps
 * this dialog as owner so it can reach the attachment cell and, through owner, the mail. A drag
 * highlights a button and a press activates whichever button is under the touch. paint lays
 * everything out around the screen centre on every frame.
 */
package app.mail.ui;

import app.model.AttributeNames;
import app.shop.select.FramedPanel;
import app.ui.layout.ColorBlock;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

class AttachmentDialog extends Scene {
	final AttachmentList owner;
   /**
    * The cell this dialog acts on; after a successful collect, AttachResponseHandler removes it
    * from owner.scrollBox.
    */
   MailPropCell attachment;
   private FramedPanel dialogPanel;
   private ColorBlock dialogShade;
   private AbstractToggle[] dialogButtons;
   private StyledText messageLabel;
   private final int buttonWidth;

   public AttachmentDialog(AttachmentList list, MailPropCell cell) {
		this.owner = list;
      this.buttonWidth = 96;
      this.attachment = cell;
      this.dialogPanel = new FramedPanel(168);
      this.dialogButtons = new AbstractToggle[3];
      this.dialogButtons[0] = new DetailButton(this);
      this.dialogButtons[1] = new ConfirmButton(this);
      this.dialogButtons[2] = new CancelButton(this);
      StringBuffer text = new StringBuffer();
      // The item name is framed by ¤ colour codes: the item type's colour before it and ffffff
      // after it, so only the name is tinted.
      text.append("将附件[").append('¤').append(AttributeNames.getColorCode(cell.getProp().getType())).append(cell.getProp().getName()).append('¤').append("ffffff").append("]收至背包中，确定吗？");
      // The label wraps at 14/16 of the panel span, and paint shifts it by span/16. With a span of
      // 320 the label is 280 wide, starts 20 past getX and leaves 20 before the span ends.
      this.messageLabel = new StyledText(GameUtil.FONT_22, text.toString(), this.dialogPanel.getSpan() * 14 / 16, 4);
      this.messageLabel.setBaseColor(16777215);
      // The shade's height is the label's getY() plus 24, so it grows with the wrapped message.
      this.dialogShade = new ColorBlock(this.dialogPanel.getSpan(), this.messageLabel.getY() + 24, -452984832);
   }

   @Override
   public void onDrag(int px, int py) {
      // Only the first button hit is highlighted; earlier highlights stay until onPress clears
      // them.
      for(int j = 0; j < this.dialogButtons.length; ++j) {
         if(this.dialogButtons[j].containsTouch(px, py)) {
            this.dialogButtons[j].setSelected(true);
            break;
         }
      }

   }

   @Override
   public void onPress(int px, int py) {
      // Every button under the touch is activated, then all buttons are deselected, so no
      // highlight outlasts the press.
      for(int i = 0; i < this.dialogButtons.length; ++i) {
         if(this.dialogButtons[i].containsTouch(px, py)) {
            this.dialogButtons[i].activate();
         }

         this.dialogButtons[i].setSelected(false);
      }

   }

   @Override
   public void paint(Graphics g) {
      this.dialogPanel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
      this.dialogPanel.paint(g);

      for(int i = 0; i < this.dialogButtons.length; ++i) {
    	  // The row is centred on the panel's draw X. With 3 buttons of width 96, the first is at
    	  // drawX - 144 + 48 = drawX - 96, followed by drawX and drawX + 96.
    	  this.dialogButtons[i].setPosition(this.dialogPanel.getDrawX() - (this.dialogButtons.length * this.buttonWidth >> 1) + (this.buttonWidth >> 1) + i * this.buttonWidth, this.dialogPanel.getBottom() - 8, 33);
    	  this.dialogButtons[i].paint(g);
      }

      // The buttons are positioned above, before this line, because buttonRowY reads the first
      // button's top.
      this.dialogShade.setPosition(this.dialogPanel.getDrawX(), this.buttonRowY(), 3);
      this.dialogShade.paint(g);
      this.messageLabel.setPosition(this.dialogPanel.getX() + (this.dialogPanel.getSpan() >> 4), this.buttonRowY() + 8, 6);
      this.messageLabel.paint(g);
   }

   public int buttonRowY() {
      // Halfway between the panel top and the first button's top; the shift applies to the whole
      // difference, so top 100 and button top 200 give 150.
      return this.dialogPanel.getTop() + (this.dialogButtons[0].getTop() - this.dialogPanel.getTop() >> 1);
   }

   @Override
   public void hide() {
      if(this.dialogPanel != null) {
    	  this.dialogPanel.releaseResources();
      }

      if(this.dialogShade != null) {
    	  this.dialogShade.releaseResources();
      }

      if(this.dialogButtons != null) {
         for(int i = 0; i < this.dialogButtons.length; ++i) {
        	 this.dialogButtons[i].releaseResources();
         }
      }

   }
}
