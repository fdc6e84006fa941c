/*
 * Moves one wind animation along a curving path after a start delay. The constructor picks a start
 * point, a flag and a starting angle for direction 0 or 1 and places the animation there. In state
 * 0, update waits delay ticks. In state 1 it plays the wind sound once, advances the animation and
 * steps x and y each tick, then moves to state 2 when the animation is done. render draws only in
 * state 1, and the owning WindGroup reads state to tell when the wave has ended.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;
import geometry.Trig;
import platform.ui.graphics.Graphics;

class WindEffect {
   private AnimatedSprite animation;
   final WindGroup owner;
   private byte direction;
   private int delay;
   private int x;
   private int y;
   private int speed;
   /**
    * 0 while waiting, 1 while moving and drawn, 2 when done.
    */
   byte state;
   private int elapsed;
   private boolean soundPlayed;

   public WindEffect(WindGroup owner, FrameArchive archive, int baseX, int baseY, byte direction, int delay) {
      this.owner = owner;
      // The frame pattern table comes from the owning group, so all waves in a group share it.
      this.animation = new AnimatedSprite(archive, "wind", 5, 1, owner.pattern);
      this.direction = direction;
      this.delay = delay;
      if (this.direction == 0) {
         // Direction 0 sets flag 1 and starts 66 pixels left of and 65 above the base point;
         // direction 1 sets flag 0 and starts at base x, 35 above.
         this.animation.setFlags((byte)1);
         this.x = baseX - 66;
         this.y = baseY - 65;
         this.animation.setX(this.x);
         this.animation.setY(this.y);
         // speed is passed to Trig as the first argument, the slot TextBanner fills with degrees,
         // so it steers the path rather than setting a distance per tick.
         this.speed = 180;
      } else if (this.direction == 1) {
         this.animation.setFlags((byte)0);
         this.x = baseX;
         this.y = baseY - 35;
         this.animation.setX(this.x);
         this.animation.setY(this.y);
         this.speed = 330;
      }

      SoundManager.load("/res/music/wind.wav", "wind");
   }

   final void render(Graphics g, int offsetX, int offsetY) {
      if (this.state == 1) {
         this.animation.draw(g, offsetX, offsetY);
      }

   }

   final void update() {
      switch(this.state) {
      case 0:
         // wait until the start delay has passed
         ++this.elapsed;
         if (this.elapsed >= this.delay) {
            this.state = 1;
         }
         break;
      case 1:
         this.playSound();
         this.animation.advanceFrame();
         if (this.direction == 0) {
            // Both directions share this step and differ only in start point, flag and starting
            // value (180 or 330). Each tick adds 12 to speed and moves by Trig results scaled 8
            // across and 4 down, which bends the path.
            this.speed += 12;
            this.x -= Trig.cosScaled(this.speed, 8);
            this.y -= Trig.sinScaled(this.speed, 4);
            this.animation.setX(this.x);
            this.animation.setY(this.y);
         } else if (this.direction == 1) {
            this.speed += 12;
            this.x -= Trig.cosScaled(this.speed, 8);
            this.y -= Trig.sinScaled(this.speed, 4);
            this.animation.setX(this.x);
            this.animation.setY(this.y);
         }

         // The wave ends when its animation finishes, not after any distance travelled.
         if (this.animation.isDone()) {
            this.state = 2;
         }
      }

   }

   public void playSound() {
      if (!this.soundPlayed) {
         this.soundPlayed = true;
         SoundManager.play("wind", 1);
      }

   }
}
