/*
 * Draws a fixed 80 by 48 area: a shadow image near the bottom and, over it, an EffectList framing
 * the given image, placed 4 pixels higher than the shadow.
 */
package game.ui.hud;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class PropShadow extends BaseView {
   private EffectList effectList;
   private Image shadowImage;

   public PropShadow(Image image) {
      this.setBounds(this.anchorX, this.anchorY, 80, 48, this.align);
      this.effectList = new EffectList(image);
      this.shadowImage = this.loadBitmap("prop_shadow.png", 5);
   }

   @Override
   public void paint(Graphics g) {
      g.drawImage(this.shadowImage, this.getDrawX(), this.getBottom() - 4, 3);
      this.effectList.setPosition(this.getDrawX(), this.getBottom() - 8, 33);
      this.effectList.paint(g);
   }
}
