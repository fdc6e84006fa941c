/*
 * SimpleSprite that registers the "baoji" sound when constructed and plays it only on the first
 * playSound call, latched by soundPlayed.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;

public class CriticalEffect extends SimpleSprite {
   private boolean soundPlayed;

   public CriticalEffect(FrameArchive archive, String name, int frameCount, int frameDelay) {
      super(archive, name, frameCount, frameDelay);
      SoundManager.load("/res/music/baoji.wav", "baoji");
   }

   @Override
   public void playSound() {
      if (!this.soundPlayed) {
         this.soundPlayed = true;
         SoundManager.play("baoji", 1);
      }

   }
}
