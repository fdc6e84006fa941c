/*
 * Pre-renders one loaded image into an offscreen bitmap and blits that bitmap on each paint. Once
 * setFadingOut(true) is called, each paint lowers the alpha by 10: 255, 245, …, 15, 5. The 25th
 * faded paint sets alpha to 0 and done to true.
 */
package game.sprite;

import android.graphics.Paint;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

public class FadingImage extends BaseView
{
  private boolean done;
  private boolean fadingOut;
  private short alpha = 255;
  private short fadeStep = 10;
  private ImageWidget image;
  private Image texture;

  public FadingImage(String iconName, int icon) {
    this.image = new ImageWidget(loadBitmap(iconName, icon));

    int w = this.image.getSpan();
    int h = this.image.getY();

    setBounds(this.anchorX, this.anchorY, w, h, 20);

    // The bitmap matches the bounds just set, and the image is drawn into it once. Later paints
    // never touch the source widget.
    this.texture = GameMain.createBitmap(getSpan(), getY());
    drawImage(this.texture.getGraphics());
  }

  private void drawImage(Graphics g) {
    this.image.setPosition(getX(), getDrawY(), 6);
    this.image.paint(g);
  }

  @Override
  public void paint(Graphics g)
  {
    if (this.fadingOut) {
      // Lowering stops once alpha is 11 or less, and a value under 10 then snaps to 0.
      if (this.alpha > 11) this.alpha = ((short)(this.alpha - this.fadeStep));
      if (this.alpha < 10) {
        this.alpha = 0;
        this.done = true;
      }
      Paint paint = g.getPaint();
      paint.setAlpha(this.alpha);
      g.drawImage(this.texture, getX(), getTop(), 20);
      // The shared Paint is put back to full opacity so that later drawing on the same Graphics is
      // not faded.
      paint.setAlpha(255);
    }
    else {
      g.drawImage(this.texture, getX(), getTop(), 20);
    }
  }

  public void setFadingOut(boolean flag) {
    this.fadingOut = flag;
  }
  public boolean isDone() {
    return this.done;
  }
}
