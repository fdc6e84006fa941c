/*
 * Plays the "baoguang" frame animation centred on a battle actor, with a sound played once. The
 * actor is read on every draw and getBottomY call, so the flash follows the actor's current
 * position and size. advanceFrame plays the sound on its first call and then advances the frames.
 * isDone reports the animation's finished flag. The other Entity methods are no-ops or return
 * zero.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;
import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;
import platform.ui.graphics.Graphics;

public class GlowEffect implements Entity, Updatable, Renderable {
   private boolean soundPlayed;
   private BattleActor target;
   private AnimatedFrames flash;

   public GlowEffect(FrameArchive archive, BattleActor target) {
      this.target = target;
      this.flash = new AnimatedFrames(archive, "baoguang", 5, 2);
      SoundManager.load("/res/music/baoguang.wav", "baoguang");
   }

   @Override
   public void setFlags(byte flags) {
   }

   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void draw(Graphics g, int offsetX, int offsetY) {
      // Centre point: an actor at x 100 with width 40, drawn with offset 10, gives 100 + 20 - 10 =
      // 110. y is found the same way from half the height.
      this.flash.draw(g, this.target.getX() + (this.target.getWidth() >> 1) - offsetX, this.target.getY() + (this.target.getHeight() >> 1) - offsetY, 3);
   }

   @Override
   public void setMode(byte mode) {
   }

   @Override
   public void setKind(byte kind) {
   }

   @Override
   public byte getKind() {
      return 0;
   }

   @Override
   public byte getPhase() {
      return 0;
   }

   @Override
   public void setLayer(int layer) {
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public int getHeight() {
      return 0;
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
   public void setX(int x) {
   }

   @Override
   public void setY(int y) {
   }

   @Override
   public int getCenterX() {
      return 0;
   }

   @Override
   public int getCenterY() {
      return 0;
   }

   @Override
   public int getBottomY() {
      // Sort depth sits 3 pixels below the actor's bottom edge; for example, y 50 and height 60
      // give 113.
      return this.target.getY() + this.target.getHeight() + 3;
   }

   @Override
   public void advanceFrame() {
      this.playSound();
      this.flash.advance();
   }

   public void playSound() {
      if (!this.soundPlayed) {
         this.soundPlayed = true;
         // Played with 2 as the second argument, where the other effects pass 1.
         SoundManager.play("baoguang", 2);
      }

   }

   @Override
   public boolean isDone() {
      return this.flash.finished;
   }

   @Override
   public void reset() {
   }
}
