/*
 * A view of caller-given size that paints the line6.png bitmap at its draw point; it stores its
 * MessageWindow owner but never reads it.
 */
package app.status;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class DividerLine extends BaseView
{
   final MessageWindow owner;
   private Image lineImage = loadBitmap("line6.png", 5);

   public DividerLine(MessageWindow owner, int width, int height)
   {
      this.owner = owner;
      setBounds(anchorX, anchorY, width, height, align);
   }

   @Override
   public void paint(Graphics graphics)
   {
      graphics.drawImage(lineImage, getDrawX(), getDrawY(), 3);
   }
}
