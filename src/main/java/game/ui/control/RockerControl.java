/*
 * An on-screen direction pad. A press inside the frame records the press point and sets dirty, and
 * drags go to the RockerKnob, which moves the knob and writes direction. While no battle session
 * exists, paint turns the held direction into a click 48 pixels from the world's screen position
 * on each frame. A toggle button flips GameUtil.modalOpen, which hides the pad and leaves only the
 * toggle touchable. RockerKnob reads and writes centerX, centerY, pressX, pressY, direction, dirty
 * and locked directly, and a hold started by startHold blocks sending until its delay has passed.
 */
package game.ui.control;

import app.entity.SceneController;
import app.game3.GameScreen;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.listener.Interactive;
import app.ui.shop.GameUtil;
import app.ui.widget.icon.IconImage;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RockerControl extends BaseView implements Interactive
{
   private ImageWidget rockerImage;
   private IconImage[] arrows;
   private IconImage[] arrowHighlights;
   private ImageWidget toggleButton;
   private Image leftArrow;
   private Image rightArrow;
   /**
    * True from an accepted press until the next release; drags are ignored while it is false, and
    * the knob eases back to the centre.
    */
   boolean dirty;
   int pressX;
   int pressY;
   /**
    * 0 means no direction; 1 to 7 cover 45-degree slices from 45 degrees up to 360, and 8 covers
    * angles below 45.
    */
   byte direction;
   /**
    * Separate from direction: it is set only through setDirIndex, reset to -1 on release, and
    * returned by getDirection.
    */
   private byte dirIndex = -1;
   /**
    * While set, drags still move the knob but never change direction or start a move.
    */
   boolean locked;
   SceneController panel;
   /**
    * 0 means no hold is pending; otherwise it holds the time at which startHold ran.
    */
   private long holdStart;
   private RockerKnob knob;
   private int holdDelay = 0;
   private short innerRadius;
   private short outerRadius;
   int centerX;
   int centerY;
   int knobRadius;

   public RockerControl(SceneController panel, int anchorX, int anchorY, int align)
   {
      this.panel = panel;
      // Both arrows come from one bitmap rotated by 270 and 90 degrees; the toggle shows
      // rightArrow while the pad is hidden.
      leftArrow = new Image(Image.rotate(loadBitmap("income_arrow.png", 5).getBitmap(), 270.0F));
      rightArrow = new Image(Image.rotate(loadBitmap("income_arrow.png", 5).getBitmap(), 90.0F));
      toggleButton = new ImageWidget(GameUtil.modalOpen ? rightArrow : leftArrow, 48, 48);
      Image image = loadBitmap("rocker_frame.png", 24);
      setBounds(anchorX, anchorY, image.getWidth(), image.getHeight(), align);
      rockerImage = new ImageWidget(image, getX(), getTop(), 20);
      // The centre and the clamp radius are read from the frame after setBounds, so the knob
      // starts at the frame's draw centre and can travel within half the frame's span.
      centerX = getDrawX();
      centerY = getDrawY();
      knobRadius = rockerImage.getSpan() / 2;
      knob = new RockerKnob(this, getDrawX(), getDrawY(), 3);
      arrows = new IconImage[4];
      arrows[0] = new IconImage(loadBitmap("arrow5.png", 24), 8, rockerImage.getDrawX(),
            rockerImage.getTop() + 6, 17);
      arrows[1] = new IconImage(loadBitmap("arrow5.png", 24), 2, rockerImage.getDrawX(),
            rockerImage.getBottom() - 6, 33);
      arrows[2] = new IconImage(loadBitmap("arrow5.png", 24), 1, rockerImage.getX() + 6,
            rockerImage.getDrawY(), 6);
      arrows[3] = new IconImage(loadBitmap("arrow5.png", 24), 0, rockerImage.getLeft() - 6,
            rockerImage.getDrawY(), 10);
      arrowHighlights = new IconImage[4];
      arrowHighlights[0] =
            new IconImage(loadBitmap("arrow6.png", 24), 8, arrows[0].getDrawX(),
                  arrows[0].getDrawY(), 3);
      arrowHighlights[1] =
            new IconImage(loadBitmap("arrow6.png", 24), 2, arrows[1].getDrawX(),
                  arrows[1].getDrawY(), 3);
      arrowHighlights[2] =
            new IconImage(loadBitmap("arrow6.png", 24), 1, arrows[2].getDrawX(),
                  arrows[2].getDrawY(), 3);
      arrowHighlights[3] =
            new IconImage(loadBitmap("arrow6.png", 24), 0, arrows[3].getDrawX(),
                  arrows[3].getDrawY(), 3);
   }
   
   private void sendDirection(byte dir)
   {
      // canSend runs even for direction 0, so a paint after a hold's delay has expired still snaps
      // the knob and starts movement again.
      if (!canSend())
         return;
      try
      {
         // 5 and 6 click at y minus 48 from the world's screen position, 1 and 2 at y plus 48, 3
         // and 4 at x minus 48, and 7 and 8 at x plus 48; 0 sends nothing.
         if (dir == 5 || dir == 6)
            panel.sendClick(GameScreen.world.screenX, GameScreen.world.screenY - 48, dir);
         else if (dir == 1 || dir == 2)
            panel.sendClick(GameScreen.world.screenX, GameScreen.world.screenY + 48, dir);
         else if (dir == 4 || dir == 3)
            panel.sendClick(GameScreen.world.screenX - 48, GameScreen.world.screenY, dir);
         if (dir == 7 || dir == 8)
            panel.sendClick(GameScreen.world.screenX + 48, GameScreen.world.screenY, dir);
      }
      catch (Exception exception)
      {
         exception.printStackTrace();
      }
   }

   @Override
   public void paint(Graphics graphics)
   {
      if (!GameUtil.modalOpen)
      {
         rockerImage.paint(graphics);
         knob.paint(graphics);
         // With no battle session each paint resends the held direction, so repeats follow the frame
         // rate; otherwise the direction is cleared.
         if (GameScreen.session == null)
            sendDirection(direction);
         else
            direction = 0;
         drawArrows(graphics);
      }
      // The toggle is placed and drawn whether or not the pad is hidden, so it can still be
      // pressed to bring the pad back.
      toggleButton.setPosition(-8, GameCanvas.screenHeight + 8, 36);
      toggleButton.paint(graphics);
   }

   public void drawArrows(Graphics graphics)
   {
      arrows[0].paint(graphics);
      arrows[1].paint(graphics);
      arrows[2].paint(graphics);
      arrows[3].paint(graphics);
      // Each pair of directions lights the highlight built over the matching arrow: 1 and 2 the
      // arrow near the frame's bottom, 3 and 4 the one by getX(), 5 and 6 the top one, and 7 and 8
      // the one by getLeft().
      if (direction == 1 || direction == 2)
      {
         arrowHighlights[1].paint(graphics);
      }
      else if (direction == 3 || direction == 4)
      {
         arrowHighlights[2].paint(graphics);
      }
      else if (direction == 5 || direction == 6)
      {
         arrowHighlights[0].paint(graphics);
      }
      else if (direction == 7 || direction == 8)
      {
         arrowHighlights[3].paint(graphics);
      }
   }

   @Override
   public void handleRelease(int x, int y)
   {
      // Clearing dirty lets the knob ease back to the centre on the following paints.
      dirty = false;
      if (GameUtil.modalOpen || toggleButton.containsTouch(x, y))
         return;
      knob.handleRelease(x, y);
      // The lift ends the move the pad drove, as a lift on the map does: the last step it set
      // is walked, then the player stops.
      panel.updateDrag(x, y);
      // The direction index and any pending hold are cleared so that the next press starts fresh.
      dirIndex = -1;
      holdStart = 0L;
      if (panel.eventDispatcher != null)
         panel.eventDispatcher.clear();
   }

   @Override
   public void handleDrag(int x, int y)
   {
      if (GameUtil.modalOpen || toggleButton.containsTouch(x, y) || !dirty)
         return;
      knob.handleDrag(x, y);
   }

   @Override
   public boolean containsTouch(int x, int y)
   {
      // Example: with outerRadius 30 and innerRadius 0, a touch counts when x lies strictly
      // between getX() minus 25 and getLeft() plus 30, and y strictly between getTop() and
      // getBottom() plus 25. A touch on the toggle always counts.
      boolean result = true;
      // the touch area reaches past the frame by the configured margins
      if (GameUtil.modalOpen)
         result = toggleButton.containsTouch(x, y);
      else if (!toggleButton.containsTouch(x, y) && 
            (x <= getX() - 25 || x >= getLeft() + outerRadius || 
             y <= getTop() - innerRadius || y >= getBottom() + 25))
         result = false;
      return result;
   }

   @Override
   public void handlePress(int x, int y)
   {
      // A press on the toggle shows or hides the pad and rebuilds its arrow. Any other press only
      // counts inside the frame's own bounds, not the wider area that containsTouch accepts.
      if (toggleButton.containsTouch(x, y))
      {
         GameUtil.modalOpen = !GameUtil.modalOpen;
         toggleButton =
               new ImageWidget(GameUtil.modalOpen ? rightArrow : leftArrow, 48, 48);
         dirty = true;
      }
      else if (!GameUtil.modalOpen && super.containsTouch(x, y))
      {
         pressX = x;
         pressY = y;
         dirty = true;
         knob.handlePress(x, y);
      }
   }

   public byte getDirection()
   {
      return dirIndex;
   }

   public boolean isDirty()
   {
      return dirty;
   }

   public boolean canSend()
   {
      boolean result = false;
      // Example: after startHold(300) at time 1000, a call at 1200 returns false. The first call
      // at 1300 or later clears the hold, snaps the knob through snapToDirection and returns true.
      if (dirty && 
            (holdStart == 0L || System.currentTimeMillis() - holdStart >= holdDelay) && 
            GameScreen.world.getEnabled())
      {
         if (holdStart != 0L)
         {
            holdStart = 0L;
            knob.snapToDirection();
         }
         result = true;
      }
      return result;
   }

   public void resetKnob()
   {
      knob.resetKnob();
   }

   public void setDirIndex(int index)
   {
      dirIndex = (byte) index;
   }

   public void reset()
   {
      setDirection(0);
      holdStart = 0L;
      resetKnob();
   }

   public void setDirection(int newDirection)
   {
      direction = (byte) newDirection;
   }

   public void startHold(int delay)
   {
      setDirection(0);
      holdStart = System.currentTimeMillis();
      holdDelay = delay;
   }

   public void setOuterRadius(int radius)
   {
      // Floors the margin at 30; values above 32767 wrap when cast to short.
      outerRadius = (short) (radius <= 30 ? 30 : radius);
   }

   public void setInnerRadius(int radius)
   {
      // Negative margins become 0; values above 32767 wrap when cast to short.
      innerRadius = (short) (radius <= 0 ? 0 : radius);
   }
   
}
