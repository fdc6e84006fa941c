/*
 * Animates a clod of soil that flies in from above toward an origin point, then breaks into
 * particles. The constructor places the clod half a screen above the origin and 60 pixels to one
 * side. It also sets up a SmokeEmitter trailing the clod and eight SoilParticles scattered around
 * the origin. advanceFrame waits duration ticks (state 0), then moves the clod toward the origin
 * at a speed that grows each tick (state 1). It then updates the particles until each has counted
 * itself in finishedParticles (state 2), and then it is done.
 */
package game.effect2;

import app.graphics.FrameArchive;
import sound.SoundManager;
import engine.GameCanvas;
import game.effect.Entity;
import game.effect.SmokeEmitter;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SoilEffect implements Entity, Updatable, Renderable {
   /**
    * Each SoilParticle increments this once when it dies; the effect ends when it reaches the
    * particle count.
    */
   int finishedParticles;
   private byte state;
   private boolean finished;
   private Image image;
   private int originX;
   private int originY;
   /**
    * Distance moved per tick, starting at level*10 + 26 and growing by one each tick in state 1.
    */
   private int speed;
   private int angle;
   private int x;
   private int y;
   private int spreadX;
   private int spreadY;
   private SmokeEmitter sprite;
   private SoilParticle[] particles;
   /**
    * Ticks spent in state 0. With level 0 it is 0, and the flight starts after one tick.
    */
   private int duration;
   private int frameCounter;
   private boolean soundPlayed;
   /**
    * Set by setX and setY and used only as a draw offset relative to the origin.
    */
   private int offsetX;
   private int offsetY;
   private int layer;
   private Image[] frames;

   public SoilEffect(FrameArchive archive, byte side, int originX, int originY, int level) {
      this.image = archive.getImage("soil.png");
      this.originX = originX;
      this.originY = originY;
      this.speed = level * 10 + 16 + 10;
      this.duration = level * 10;
      if (side == 0) {
         // Side 0 starts up and to the left, side 1 up and to the right, and spreadX/spreadY place
         // the smoke 20 pixels further out and up. For any other side the start stays at 0,0. The
         // angle set here is recomputed on every flight tick.
         this.angle = Trig.angleBetween(originX - 80, 0, originX, originY);
         this.x = originX - 60;
         this.y = originY - (GameCanvas.screenHeight >> 1);
         this.spreadX = -20;
         this.spreadY = -20;
      } else if (side == 1) {
         this.x = originX + 60;
         this.y = originY - (GameCanvas.screenHeight >> 1);
         this.spreadX = 20;
         this.spreadY = -20;
      }

      this.sprite = new SmokeEmitter(archive);
      this.sprite.setSpawnInterval((byte)1);
      this.sprite.setX(this.x + this.spreadX);
      this.sprite.setY(this.y + this.spreadY);
      this.sprite.setDepthOffset(Trig.angleBetween(originX, originY, this.x, this.y));
      this.frames = new Image[5];

      for(int i = 0; i < this.frames.length; ++i) {
         this.frames[i] = archive.getImage("soil" + i + ".png");
      }

      this.particles = new SoilParticle[8];

      for(int i = 0; i < this.particles.length; ++i) {
         this.particles[i] = new SoilParticle(this, this.frames[MathUtil.randomInRange(0, 4)]);
         if (side == 0) {
            // Particles are scattered around the landing point, within 13 pixels vertically. For
            // side 0 the horizontal range lies to the right of the origin.
            this.particles[i].x = MathUtil.randomInRange(originX, originX + 20);
         } else {
            this.particles[i].x = MathUtil.randomInRange(originX - 10, originX + 16);
         }

         this.particles[i].y = MathUtil.randomInRange(originY - 13, originY + 13);
      }

      SoundManager.load("/res/music/soil.wav", "soil");
   }

   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public void draw(Graphics g, int cameraX, int cameraY) {
      int dx;
      int dy;
      // State 1 draws the flying clod and its smoke, and state 2 draws the particles; states 0 and
      // 3 draw nothing.
      if (this.state == 1) {
         // dx and dy shift the drawing by offset minus origin. Passing camera minus dx to the
         // sprite and particles applies the same shift to them.
         dx = this.offsetX - this.originX;
         dy = this.offsetY - this.originY;
         g.drawImage(this.image, this.x - cameraX + dx, this.y - cameraY + dy, 3);
         this.sprite.draw(g, cameraX - dx, cameraY - dy);
      } else if (this.state == 2) {
         int length = this.particles.length;
         dx = this.offsetX - this.originX;
         dy = this.offsetY - this.originY;

         for(int i = 0; i < length; ++i) {
            this.particles[i].draw(g, cameraX - dx, cameraY - dy);
         }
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
      this.layer = value;
   }

   @Override
   public byte getPhase() {
      return this.state;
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
      this.offsetX = value;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public void setY(int value) {
      this.offsetY = value;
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
      switch(this.state) {
      case 0:
         ++this.frameCounter;
         if (this.frameCounter >= this.duration) {
            this.state = 1;
         }
         break;
      case 1:
         // The smoke position is jittered by up to 15 pixels around the trailing point each tick.
         this.sprite.setX(this.x + this.spreadX + MathUtil.randomInRange(-15, 15));
         this.sprite.setY(this.y + this.spreadY + MathUtil.randomInRange(-15, 15));
         this.sprite.advanceFrame();
         // The heading is recomputed each tick from the current position. Each axis snaps to the
         // origin once it is within speed; with speed 26, a remaining x gap of 20 ends at originX
         // in one step.
         this.angle = Trig.angleBetween(this.originX, this.originY, this.x, this.y);
         if (Math.abs(this.originX - this.x) > this.speed) {
            this.x -= Trig.cosScaled(this.angle, this.speed);
         } else {
            this.x = this.originX;
         }

         if (Math.abs(this.originY - this.y) > this.speed) {
            this.y -= Trig.sinScaled(this.angle, this.speed);
         } else {
            this.y = this.originY;
         }

         // The particles start only after both axes have snapped.
         if (this.x == this.originX && this.y == this.originY) {
            this.state = 2;
         }

         ++this.speed;
         break;
      case 2:
         // The soundPlayed guard plays the impact sound only on the first state-2 tick.
         this.playSound();
         int length = this.particles.length;

         for(int i = 0; i < length; ++i) {
            this.particles[i].update();
         }

         if (this.finishedParticles >= length) {
            this.state = 3;
            this.finished = true;
         }
         break;
      default:
         break;
      }

   }

   public void playSound() {
      if (!this.soundPlayed) {
         this.soundPlayed = true;
         SoundManager.play("soil", 1);
      }

   }

   @Override
   public int getBottomY() {
      // Reports the value last given to setLayer.
      return this.layer;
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
