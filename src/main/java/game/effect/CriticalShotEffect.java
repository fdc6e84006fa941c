/*
 * SimpleSprite subclass with the same one-shot "baoji" sound as a critical effect. Each of its
 * five constructors passes its arguments unchanged to the matching SimpleSprite constructor and
 * then registers the sound. A new constructor needs the same load call so that the name playSound
 * uses is registered by this class.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;

public class CriticalShotEffect extends SimpleSprite {
   private boolean soundPlayed;

   public CriticalShotEffect(FrameArchive archive, String name, int frameCount) {
      super(archive, name, frameCount);
      SoundManager.load("/res/music/baoji.wav", "baoji");
   }

   public CriticalShotEffect(FrameArchive archive, String name, int frameCount, int frameDelay) {
      super(archive, name, frameCount, frameDelay);
      SoundManager.load("/res/music/baoji.wav", "baoji");
   }

   public CriticalShotEffect(FrameArchive archive, String name, int frameCount, int frameDelay, byte[][] frames) {
      super(archive, name, frameCount, frameDelay, frames);
      SoundManager.load("/res/music/baoji.wav", "baoji");
   }

   public CriticalShotEffect(FrameArchive archive, String name, int frameCount, byte[] sequence) {
      super(archive, name, frameCount, sequence);
      SoundManager.load("/res/music/baoji.wav", "baoji");
   }

   public CriticalShotEffect(FrameArchive archive, String name, byte[] sequence, int frameCount, byte[][] frames) {
      super(archive, name, sequence, frameCount, frames);
      SoundManager.load("/res/music/baoji.wav", "baoji");
   }

   @Override
   public void playSound() {
      // The flag makes repeated calls, such as one per frame, play the sound only the first time.
      if (!this.soundPlayed) {
         this.soundPlayed = true;
         SoundManager.play("baoji", 1);
      }

   }
}
