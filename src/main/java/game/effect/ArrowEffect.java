/*
 * Draws an arrow image with an optional pair of overlay animations, and plays a launch sound and a
 * hit sound once each. The constructor loads the image from the archive and registers both sounds.
 * When mode is 1, setAlpha(1) must run before any draw, advanceFrame or isDone call, because only
 * setAlpha creates the two AnimatedSprite overlays those calls use. draw plays the arrow sound on
 * its first call and chooses between a plain image draw and a textBundle draw based on state.
 * advanceFrame plays the hit sound in mode 1 and steps both overlays.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;
import engine.GameCanvas;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ArrowEffect implements Entity, Updatable, Renderable {
   private int width;
   private int height;
   /**
    * Only value 1 draws, advances and finishes on the overlays; any other mode draws the bare
    * arrow, and isDone then stays false.
    */
   private byte mode;
   private int x;
   private int y;
   private Image image;
   /**
    * With 0 the image is drawn directly; any other value is handed to GameCanvas.textBundle.draw
    * along with the image. setFlags overwrites it after construction.
    */
   private byte state;
   private FrameArchive context;
   /**
    * Stored by setLayer and returned by getBottomY, so the caller sets the sort depth; it is not
    * derived from the image or the position.
    */
   private int depth;
   private AnimatedSprite sheenAnim;
   private AnimatedSprite trailAnim;
   /**
    * Each flag latches on first use, so each sound plays at most once per instance however many
    * frames call the play methods.
    */
   private boolean arrowSoundPlayed;
   private boolean hitSoundPlayed;

   public ArrowEffect(FrameArchive archive, byte state) {
      this.context = archive;
      this.state = state;
      this.image = archive.getImage("arrow.png");
      this.width = this.image.getWidth();
      this.height = this.image.getHeight();
      SoundManager.load("/res/music/arrow.wav", "arrow");
      SoundManager.load("/res/music/hit.wav", "hit");
   }

   @Override
   public void setAlpha(byte type) {
      switch(type) {
      case 1:
         // Any type other than 1 leaves both overlays null.
         this.sheenAnim = new AnimatedSprite(this.context, "jianguang", 2, 1);
         this.trailAnim = new AnimatedSprite(this.context, "daoguang", 3, 1);
      }

   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public void draw(Graphics g, int offsetX, int offsetY) {
      // Called on every draw, but the flag makes only the first call audible.
      this.playArrowSound();
      if (this.state == 0) {
         g.drawImage(this.image, this.x - offsetX, this.y - offsetY, 20);
         switch(this.mode) {
         case 1:
            // Overlay positions are fixed pixel offsets from the arrow's x and y, shifted by the
            // camera offset in the same way as the image.
            this.sheenAnim.drawFrame(g, this.x + 29 - offsetX, this.y + 13 - offsetY, 3);
            this.trailAnim.drawFrame(g, this.x + 28 - offsetX, this.y + 15 - offsetY, 3);
         }
      } else {
         GameCanvas.textBundle.draw(g, this.image, this.x - offsetX, this.y - offsetY, this.state);
         switch(this.mode) {
         case 1:
            // In a non-zero state the overlays go through drawAligned with their own offsets
            // instead of drawFrame.
            this.sheenAnim.drawAligned(g, this.x + 1 - offsetX, this.y + 1 - offsetY, 3, 4);
            this.trailAnim.drawAligned(g, this.x + 2 - offsetX, this.y + 1 - offsetY, 3, 4);
         }
      }

   }

   @Override
   public void setMode(byte mode) {
      this.mode = mode;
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
      this.depth = layer;
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public void setFlags(byte flags) {
      this.state = flags;
   }

   @Override
   public int getWidth() {
      return this.height;
   }

   @Override
   public int getHeight() {
      return this.width;
   }

   @Override
   public int getX() {
      return this.x;
   }

   @Override
   public int getY() {
      return this.y;
   }

   @Override
   public void setX(int x) {
      this.x = x;
   }

   @Override
   public void setY(int y) {
      this.y = y;
   }

   @Override
   public int getCenterX() {
      return this.x;
   }

   @Override
   public int getCenterY() {
      return this.y;
   }

   @Override
   public int getBottomY() {
      return this.depth;
   }

   @Override
   public void advanceFrame() {
      switch(this.mode) {
      case 1:
         // The hit sound first plays on the first mode-1 frame advance.
         this.playHitSound();
         this.sheenAnim.advanceFrame();
         this.trailAnim.advanceFrame();
      }

   }

   public void playArrowSound() {
      if (!this.arrowSoundPlayed) {
         this.arrowSoundPlayed = true;
         SoundManager.play("arrow", 1);
      }

   }

   public void playHitSound() {
      if (!this.hitSoundPlayed) {
         this.hitSoundPlayed = true;
         SoundManager.play("hit", 1);
      }

   }

   @Override
   public boolean isDone() {
      boolean done = false;
      switch(this.mode) {
      case 1:
         // Completion follows only the trail overlay; the sheen overlay is never checked.
         done = this.trailAnim.isDone();
      }

      return done;
   }

   @Override
   public void reset() {
   }
}
