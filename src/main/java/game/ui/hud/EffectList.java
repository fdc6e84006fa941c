/*
 * Draws a frame image at the view's position and then, over it, each animation held in effects. An
 * animation that reports it has finished is removed from the list, so later paints skip it.
 */
package game.ui.hud;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import anim.control.base.Animatable;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Enumeration;
import java.util.Vector;

public class EffectList extends BaseView {
   private ImageWidget frame;
   private Vector effects;

   /**
    * Width and height both come from the frame image, so the view is exactly the frame's size.
    */
   public EffectList(Image image) {
      this.frame = new ImageWidget(image);
      this.setBounds(this.anchorX, this.anchorY, this.frame.getSpan(), this.frame.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      if(this.frame != null) {
         this.frame.setPosition(this.getDrawX(), this.getDrawY(), 3);
         this.frame.paint(g);
      }

      if(this.effects != null) {
         Enumeration elements = this.effects.elements();

         // Draw every effect and drop the ones that have finished
         while(elements.hasMoreElements()) {
            Animatable anim = (Animatable)elements.nextElement();
            anim.paint(g);
            if(anim.isFinished()) {
               this.effects.remove(anim);
            }
         }
      }

   }
}
