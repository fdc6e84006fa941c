/*
 * SimpleSprite subclass whose two constructors pass their arguments to the matching super
 * constructor and register the "up" sound. playSound plays that sound only on its first call,
 * guarded by soundPlayed.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;

public class LevelUpEffect extends SimpleSprite {
   private boolean soundPlayed;

   public LevelUpEffect(FrameArchive archive, String name, int frameCount, int frameDelay) {
      super(archive, name, frameCount, frameDelay);
      SoundManager.load("/res/music/up.wav", "up");
   }

   public LevelUpEffect(FrameArchive archive, String name, int frameCount, int frameDelay, boolean loop) {
      super(archive, name, frameCount, frameDelay, loop);
      SoundManager.load("/res/music/up.wav", "up");
   }

   @Override
   public void playSound() {
      if (!this.soundPlayed) {
         this.soundPlayed = true;
         SoundManager.play("up", 1);
      }

   }
}
