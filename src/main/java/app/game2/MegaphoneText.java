/*
 * Banner background for the megaphone message, repeating one image side by side along the bottom
 * edge of its bounds.
 */
package app.game2;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

class MegaphoneText extends BaseView {
   private Image icon;
   private int iconCount;
   private int iconWidth;
   final MessageBar owner;


   public MegaphoneText(MessageBar bar, Image image, int width, int height) {
      super();
      this.owner = bar;
      // Position and alignment come from the inherited fields; only the size is set here.
      this.setBounds(this.anchorX, this.anchorY, width, height, this.align);
      this.icon = image;
      this.iconWidth = image.getWidth();
      // enough tiles to cover the whole width
      if(width % this.iconWidth == 0) {
         // For example, width 480 with a 100-pixel icon leaves 80 over, so 5 tiles are drawn.
         this.iconCount = width / this.iconWidth;
      } else {
         this.iconCount = width / this.iconWidth + 1;
      }
   }

   @Override
   public void paint(Graphics g) {
      for(int i = 0; i < this.iconCount; ++i) {
         g.drawImage(this.icon, this.getX() + this.iconWidth * i, this.getBottom(), 36);
      }

   }
}
