/*
 * A MessageDialog button that takes its word image from the owner and, when activated, plays sound
 * 4 and then calls the owner's onConfirm.
 */
package game.ui.dialog;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class MessageConfirmButton extends WordFrameButton
{
   final MessageDialog owner;

   public MessageConfirmButton(MessageDialog owner, int x, int y, int align)
   {
      // Set before the superclass constructor, which asks for the light image.
      this.owner = owner;
      super();
      setPosition(x, y, align);
   }

   @Override
   public Image createLightImage()
   {
      return owner.createConfirmImage();
   }

   @Override
   public void activate()
   {
      SoundEffects.playSound((byte) 4, 1);
      owner.onConfirm();
   }
}
