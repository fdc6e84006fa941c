/*
 * Draws an image with up to two optional badge views around it, placed from the image's edges on
 * each paint. setBadge and setSubBadge replace a badge, and passing null removes it.
 */
package game.ui.hud;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ItemIcon extends BaseView {
   private ImageWidget icon;
   private BaseView badge;
   private BaseView subBadge;

   public ItemIcon(Image image, int size) {
      this.icon = new ImageWidget(image);
      // Width is the image's own width and height is the given size, so the box can be taller or
      // shorter than the image.
      this.setBounds(this.anchorX, this.anchorY, image.getWidth(), size, this.align);
   }

   public void setBadge(BaseView view) {
      this.badge = view;
   }

   public void setSubBadge(BaseView view) {
      this.subBadge = view;
   }

   @Override
   public void paint(Graphics g) {
      this.icon.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.icon.paint(g);
      if(this.badge != null) {
         this.badge.setPosition(this.icon.getX() + 16, this.icon.getTop() - 4, 36);
         this.badge.paint(g);
      }

      if(this.subBadge != null) {
         this.subBadge.setPosition(this.icon.getLeft() - 16, this.icon.getBottom() + 4, 24);
         this.subBadge.paint(g);
      }

   }
}
