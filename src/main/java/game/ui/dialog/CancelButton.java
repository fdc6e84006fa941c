/*
 * A ConfirmDialog button that takes its word image from the owner and, when activated, plays sound
 * 3 and then calls the owner's onCancel.
 */
package game.ui.dialog;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CancelButton extends WordFrameButton
{
   final ConfirmDialog owner;

   public CancelButton(ConfirmDialog owner, int x, int y, int align)
   {
      // Set before the superclass constructor, which asks for the light image.
      this.owner = owner;
      super();
      setPosition(x, y, align);
   }

   @Override
   public Image createLightImage()
   {
      return owner.createCancelImage();
   }

   @Override
   public void activate()
   {
      SoundEffects.playSound((byte) 3, 1);
      owner.onCancel();
   }
}
