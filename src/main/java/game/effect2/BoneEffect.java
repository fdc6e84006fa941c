/*
 * Plays a falling-bones animation with a ground shadow and a debuff sound that plays once. The
 * constructor gives each bone a staggered start delay and then shuffles those delays. advanceFrame
 * first runs a ten-tick lead-in that plays the sound and advances the shadow. It then ticks every
 * BonePiece; each piece reads the shared x and y and increments fallenBones when it drops out.
 * When fallenBones reaches boneCount the effect reports done, and setX and setY place everything
 * because the pieces draw relative to x and y.
 */
package game.effect2;

import app.graphics.FrameArchive;
import sound.SoundManager;
import game.effect.AnimatedFrames;
import game.effect.Entity;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;

public class BoneEffect implements Entity, Updatable, Renderable {
   private BonePiece[] bones;
   private byte boneCount = 3;
   private byte timer;
   private byte phase;
   int x;
   int y;
   /**
    * Each BonePiece increments this once, when it finishes falling; advanceFrame compares it with
    * boneCount to end the effect.
    */
   byte fallenBones;
   private boolean finished;
   private boolean soundPlayed;
   private AnimatedFrames shadow;

   public BoneEffect(FrameArchive archive) {
      byte[] delays = new byte[this.boneCount];

      int i;
      for(i = 0; i < this.boneCount; ++i) {
         // Delays are spaced five ticks apart plus a small random jitter, so slot 2 starts from 10
         // and slot 1 from 5.
         delays[i] = (byte)(i * 5 + MathUtil.randomInRange(0, 2));
      }

      int last = delays.length - 1;

      // mix up the order of the delays
      for(i = 0; i < delays.length; ++i) {
         // Each pass takes one entry from the front part that has not been moved yet, slides the
         // entries after it left and puts it at the end. After all passes the same values are in
         // random order.
         int pick = MathUtil.randomInRange(0, last - i);
         byte picked = delays[pick];

         for(int j = 0; j < delays.length - pick - 1; ++j) {
            delays[pick + j] = delays[pick + j + 1];
         }

         delays[last] = picked;
      }

      this.bones = new BonePiece[this.boneCount];
      // bone0 sits 28 pixels above the anchor and the two bone1 copies sit 31 above; a centerX of
      // 0 centres each image on x.
      this.bones[0] = new BonePiece(this, archive.getImage("bone0.png"), 0, -28, delays[0]);
      this.bones[1] = new BonePiece(this, archive.getImage("bone1.png"), 0, -31, delays[1]);
      this.bones[2] = new BonePiece(this, archive.getImage("bone1.png"), 0, -31, delays[2]);
      this.shadow = new AnimatedFrames(archive, "du_c", 14, 2);
      SoundManager.load("/res/music/debuff.wav", "debuff");
   }

   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public void draw(Graphics g, int cameraX, int cameraY) {
      // Draw order sets the overlap: bone 1 first, bone 2 through drawShadow's other renderer, and
      // bone 0 last so it is on top. The shadow animation is drawn 10 pixels below the anchor only
      // until it finishes.
      this.bones[1].draw(g, cameraX, cameraY);
      this.bones[2].drawShadow(g, cameraX, cameraY);
      this.bones[0].draw(g, cameraX, cameraY);
      if (!this.shadow.finished) {
         this.shadow.draw(g, this.x - cameraX, this.y - cameraY + 10, 3);
      }

   }

   @Override
   public int getCenterX() {
      return 0;
   }

   @Override
   public void setMode(byte value) {
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public int getCenterY() {
      return 0;
   }

   @Override
   public void setKind(byte value) {
   }

   @Override
   public void setLayer(int value) {
   }

   @Override
   public byte getPhase() {
      // Reports the shadow animation's current frame, not the phase field.
      return this.shadow.getFrameIndex();
   }

   @Override
   public void setFlags(byte value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public void setX(int value) {
      this.x = value;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public void setY(int value) {
      this.y = value;
   }

   @Override
   public int getX() {
      return 0;
   }

   @Override
   public int getY() {
      return 0;
   }

   @Override
   public void advanceFrame() {
      switch(this.phase) {
      case 0:
         this.playSound();
         ++this.timer;
         // The bones start only after ten lead-in ticks; the shadow keeps advancing in both phases
         // until it finishes.
         if (this.timer >= 10) {
            this.phase = 1;
         }

         if (!this.shadow.finished) {
            this.shadow.advance();
         }
         break;
      case 1:
         for(int i = 0; i < this.boneCount; ++i) {
            this.bones[i].update();
         }

         // Every piece is still updated each tick, but a piece that has fallen does nothing, so
         // the count cannot rise twice for the same bone.
         if (this.fallenBones >= this.boneCount) {
            this.finished = true;
         }

         if (!this.shadow.finished) {
            this.shadow.advance();
         }
         break;
      default:
         break;
      }

   }

   /**
    * The soundPlayed guard stops the per-tick call in phase 0 from replaying the sound.
    */
   public void playSound() {
      if (!this.soundPlayed) {
         this.soundPlayed = true;
         SoundManager.play("debuff", 1);
      }

   }

   @Override
   public int getBottomY() {
      return 0;
   }

   @Override
   public boolean isDone() {
      return this.finished;
   }

   @Override
   public void reset() {
   }

   @Override
   public byte getKind() {
      return 0;
   }
}
