/*
 * Close button on a StoryPanel. Activating it plays sound 3 and calls the panel's onClosed, which
 * decides what closing does.
 */
package app.quest;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class QuestCloseButton extends WordFrameButton {
   final StoryPanel owner;

   QuestCloseButton(StoryPanel owner) {
      this.owner = owner;
   }

   @Override
   public Image createLightImage() {
      return this.loadBitmap("word_close.png", 7);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)3, 1);
      this.owner.onClosed();
   }
}
