/*
 * Base for two-button dialogs: a framed background with confirm and cancel buttons near its
 * bottom, plus an optional strip drawn midway between the dialog's top and the buttons. A press
 * selects the button under it; the release activates that button only if the finger is still on
 * it, and then both are deselected. Subclasses supply onConfirm and onCancel.
 */
package game.ui.dialog;

import app.shop.select.FramedPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class ConfirmDialog extends BaseView
{
   protected FramedPanel background = new FramedPanel(168);
   private AbstractToggle confirmButton;
   private AbstractToggle cancelButton;
   protected ColorBlock indicator;

   public ConfirmDialog(int anchorX, int anchorY, int align)
   {
      background.setPosition(anchorX, anchorY, align);
      // The buttons sit 16 pixels either side of the background's draw centre, 8 pixels up from
      // its bottom.
      confirmButton =
            new ConfirmButton(this, background.getDrawX() - 16, background.getBottom() - 8, 40);
      cancelButton =
            new CancelButton(this, background.getDrawX() + 16, background.getBottom() - 8, 36);
      setBounds(anchorX, anchorY, background.getSpan(), background.getY(), align);
   }

   public abstract void onConfirm();

   public abstract void onCancel();

   protected void initIndicator(int x, int y, int height, int extra)
   {
      // Only height is used: x, y and extra are ignored, and the width matches the background's
      // span.
      indicator = new ColorBlock(background.getSpan(), height, -452984832);
   }

   @Override
   public void handlePress(int x, int y)
   {
      // Where the two buttons overlap, the confirm button wins.
      if (confirmButton.containsTouch(x, y))
         confirmButton.setSelected(true);
      else if (cancelButton.containsTouch(x, y))
         cancelButton.setSelected(true);
   }

   @Override
   public void paint(Graphics graphics)
   {
      background.paint(graphics);
      confirmButton.paint(graphics);
      cancelButton.paint(graphics);
      if (indicator != null)
      {
         indicator.setPosition(background.getDrawX(), getButtonY(), 3);
         indicator.paint(graphics);
      }
   }

   @Override
   public void handleRelease(int x, int y)
   {
      if (confirmButton.isSelected() && confirmButton.containsTouch(x, y))
         confirmButton.activate();
      else if (cancelButton.isSelected() && cancelButton.containsTouch(x, y))
         cancelButton.activate();
      // Deselecting on every release means a press that slides off its button and lifts elsewhere
      // activates nothing.
      confirmButton.setSelected(false);
      cancelButton.setSelected(false);
   }

   public Image createConfirmImage()
   {
      // The buttons' createLightImage overrides call these during button construction.
      return loadBitmap("word_confirm.png", 7);
   }

   public Image createCancelImage()
   {
      return loadBitmap("word_cancel.png", 7);
   }

   public int getButtonY()
   {
      // The shift applies to the difference, so with a top of 100 and a button top of 260 the
      // result is 100 + 80 = 180, halfway between them.
      return getTop() + (confirmButton.getTop() - getTop() >> 1);
   }

   @Override
   protected void onDestroy()
   {
      if (background != null)
      {
         background.releaseResources();
      }
      if (confirmButton != null)
      {
         confirmButton.releaseResources();
      }
      if (cancelButton != null)
      {
         cancelButton.releaseResources();
      }
   }
}
