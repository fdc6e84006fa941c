/*
 * Two gear images turn in opposite directions by one degree per tick, with a title image drawn
 * over them. Owners call tick each frame and call paintGears with the corner to draw at.
 */
package app.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class GearDecoration
  extends app.ui.layout.BaseView
{
  private int angle1;
  private int angle2 = 360;
  private Image titleImage;
  private Image gearImage1;
  private Image gearImage2;
  
  public GearDecoration()
  {
    titleImage = loadBitmap("title2.png", 36);
    gearImage1 = loadBitmap("gear3.png", 36);
    gearImage2 = loadBitmap("gear4.png", 36);
  }
  
  public void tick()
  {
    // angle1 wraps from 361 back to 0, and angle2 wraps from -1 back to 360.
    angle1 += 1;
    if (angle1 > 360) {
      angle1 = 0;
    }
    angle2 -= 1;
    if (angle2 < 0) {
      angle2 = 360;
    }
  }
  
  /**
   * Empty: drawing happens only through paintGears, which needs a position.
   */
  @Override
  public void paint(Graphics g) {}
  
  public void paintGears(Graphics g, int x, int y)
  {
    Paint paint = g.getPaint();
    android.graphics.Canvas canvas = g.getCanvas();
    // each gear is rotated around its own centre
    canvas.save();
    canvas.translate(x + 105, y + 63);
    canvas.rotate(angle1);
    canvas.drawBitmap(gearImage1.getBitmap(), -(gearImage1.getWidth() >> 1), -(gearImage1.getHeight() >> 1), paint);
    // restore undoes the translate and rotate, so the second gear and the title are drawn on the
    // unrotated canvas.
    canvas.restore();
    canvas.save();
    canvas.translate(x + 165, y + 43);
    canvas.rotate(angle2);
    canvas.drawBitmap(gearImage2.getBitmap(), -(gearImage2.getWidth() >> 1), -(gearImage2.getHeight() >> 1), paint);
    canvas.restore();
    g.drawImage(titleImage, x, y, 20);
  }
}
