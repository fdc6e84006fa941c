/*
 * The movable knob of RockerControl. A drag more than 8 pixels from the press point moves the knob
 * by the same offset from the frame centre, clamped inside the frame. The drag angle sets the
 * owner's direction from 1 to 8 and, while no direction is held, starts a one-tile move 48 pixels
 * from the world's screen position. While the owner is not dirty, paint eases the knob back toward
 * the centre on each frame.
 */
package game.ui.control;

import app.game.RandomUtil;
import app.game3.GameScreen;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RockerKnob extends BaseView
{
   final RockerControl owner;
   private int knobOffset;
   private ImageWidget knobImage;

   public RockerKnob(RockerControl owner, int anchorX, int anchorY, int align)
   {
      super();
      this.owner = owner;
      Image image = loadBitmap("rocker.png", 24);
      setBounds(anchorX, anchorY, image.getWidth(), image.getHeight(), align);
      knobImage = new ImageWidget(image, getX(), getTop(), 20);
      knobOffset = knobImage.getSpan() / 2;
   }

   private int angleOf(int x, int y)
   {
      // The press point is mapped onto the centre, so only the finger's offset from where it went
      // down matters.
      int adjustedX = owner.centerX + (x - owner.pressX);
      int adjustedY = owner.centerY + (y - owner.pressY);
      return Trig.angleBetween(owner.centerX, owner.centerY, adjustedX, adjustedY);
   }

   private int distanceTo(int x, int y)
   {
      // The distance is truncated toward zero; an offset of 3 and 4 gives 5.
      return (int) Math.sqrt(
            (x - owner.centerX) * (x - owner.centerX) + (y - owner.centerY) * (y - owner.centerY));
   }

   // mode 1 starts a move one tile in the angle's direction, mode 2 sends the final click
   private void sendDirectionCommand(int angle, int mode)
   {
      try
      {
         // Angles from 45 up to 135 target y plus 48, from 225 up to 315 target y minus 48, from
         // 135 up to 225 target x minus 48, and every other angle targets x plus 48; clicks carry
         // direction byte 0.
         if (angle >= 45 && angle < 135)
         {
            if (mode == 1)
            {
               owner.panel.startMove(GameScreen.world.screenX, GameScreen.world.screenY + 48);
            }
            else if (mode == 2)
            {
               owner.panel.sendClick(GameScreen.world.screenX, GameScreen.world.screenY + 48, (byte) 0);
            }
         }
         else if (angle >= 225 && angle < 315)
         {
            if (mode == 1)
            {
               owner.panel.startMove(GameScreen.world.screenX, GameScreen.world.screenY - 48);
            }
            else if (mode == 2)
            {
               owner.panel.sendClick(GameScreen.world.screenX, GameScreen.world.screenY - 48, (byte) 0);
            }
         }
         else if (angle < 315 && angle >= 45)
         {
            if (angle >= 135 && angle < 225)
            {
               if (mode == 1)
               {
                  owner.panel.startMove(GameScreen.world.screenX - 48, GameScreen.world.screenY);
               }
               else if (mode == 2)
               {
                  owner.panel.sendClick(GameScreen.world.screenX - 48, GameScreen.world.screenY,
                        (byte) 0);
               }
            }
         }
         else if (mode == 1)
         {
            owner.panel.startMove(GameScreen.world.screenX + 48, GameScreen.world.screenY);
         }
         else if (mode == 2)
         {
            owner.panel.sendClick(GameScreen.world.screenX + 48, GameScreen.world.screenY, (byte) 0);
         }
      }
      catch (Exception exception)
      {
         exception.printStackTrace();
      }
   }

   private void setDirectionFromAngle(int angle)
   {
      // Example: 100 degrees gives 2 and 30 degrees gives 8; an angle of 360 or more leaves the
      // direction unchanged.
      if (angle >= 45 && angle < 90)
      {
         owner.direction = 1;
      }
      else if (angle >= 90 && angle < 135)
      {
         owner.direction = 2;
      }
      else if (angle >= 135 && angle < 180)
      {
         owner.direction = 3;
      }
      else if (angle >= 180 && angle < 225)
      {
         owner.direction = 4;
      }
      else if (angle >= 225 && angle < 270)
      {
         owner.direction = 5;
      }
      else if (angle >= 270 && angle < 315)
      {
         owner.direction = 6;
      }
      else if (angle >= 315 && angle < 360)
      {
         owner.direction = 7;
      }
      else if (angle < 45)
      {
         owner.direction = 8;
      }
   }

   /**
    * Press handling lives in RockerControl, which records the press point that this knob measures
    * from.
    */
   @Override
   public void handlePress(int x, int y)
   {
   }

   @Override
   public void paint(Graphics graphics)
   {
      knobImage.paint(graphics);
      // The image is drawn before the step, so each frame shows the previous position; easing
      // stops once both draw coordinates equal the centre.
      if (!owner.dirty && 
            (owner.centerX != knobImage.getDrawX() || owner.centerY != knobImage.getDrawY()))
      {
         knobImage.setCenterX(RandomUtil.moveToward(owner.centerX, knobImage.getDrawX()));
         knobImage.setCenterY(RandomUtil.moveToward(owner.centerY, knobImage.getDrawY()));
      }
   }

   @Override
   public void handleRelease(int x, int y)
   {
      if (owner.dirty)
      {
         sendDirectionCommand(angleOf(x, y), 2);
      }
      // Clearing direction lets the next drag that qualifies start a fresh move.
      owner.direction = 0;
   }

   @Override
   public void handleDrag(int x, int y)
   {
      // Dead zone: a drag 5 pixels across and 8 down from the press point is ignored, while 9
      // pixels on either axis moves the knob.
      if (Math.abs(owner.pressX - x) > 8 || Math.abs(owner.pressY - y) > 8)
      {
         int angle = moveKnob(x, y);
         if (!owner.locked)
         {
            // A move starts only when direction is 0 (on the first drag out of the dead zone, or
            // after a reset or hold) and canSend allows it; later drags only update direction.
            if (owner.direction == 0 && owner.canSend())
            {
               sendDirectionCommand(angle, 1);
            }
            setDirectionFromAngle(angle);
         }
      }
   }

   public int moveKnob(int x, int y)
   {
      int adjustedX = owner.centerX + (x - owner.pressX);
      int adjustedY = owner.centerY + (y - owner.pressY);
      int distance = distanceTo(adjustedX, adjustedY);
      int angle = Trig.angleBetween(owner.centerX, owner.centerY, adjustedX, adjustedY);
      // keep the knob inside the frame
      if (distance + knobOffset > owner.knobRadius)
      {
         // Example: with knobRadius 60 and knobOffset 20, a drag 50 pixels out gives 70, which
         // exceeds 60, so the knob is placed 40 pixels from the centre along the same angle.
         int maxDistance = owner.knobRadius - knobOffset;
         knobImage.setCenterX(Trig.cosScaled(angle, maxDistance) + owner.centerX);
         knobImage.setCenterY(Trig.sinScaled(angle, maxDistance) + owner.centerY);
      }
      else
      {
         knobImage.setCenterX(adjustedX);
         knobImage.setCenterY(adjustedY);
      }
      return angle;
   }

   public void resetKnob()
   {
      // Jumps straight to this view's own draw centre, which the constructor set to the control's
      // centre.
      knobImage.setCenterX(getDrawX());
      knobImage.setCenterY(getDrawY());
   }

   public void snapToDirection()
   {
      // Called from canSend when a hold ends: the knob's current draw position goes through
      // moveKnob to get an angle, a move starts if no direction is held, and then direction is
      // set.
      int angle = moveKnob(knobImage.getDrawX(), knobImage.getDrawY());
      if (owner.direction == 0)
      {
         sendDirectionCommand(angle, 1);
      }
      setDirectionFromAngle(angle);
   }

   @Override
   public void onDestroy()
   {
      try
      {
         // On destruction the panel's updateDrag is called with (0, 0); any failure is printed,
         // not thrown.
         owner.panel.updateDrag(0, 0);
      }
      catch (Exception exception)
      {
         exception.printStackTrace();
      }
   }
}
