/*
 * Draws an HP image above an MP image, each scaled horizontally by a Matrix to show the current
 * fraction. setHpRatio and setMpRatio store the scale. paint translates each matrix to the view's
 * position, draws, then translates it back, so between calls the matrices hold only the scale.
 */
package game2;

import android.graphics.Matrix;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class HpMpGauge extends BaseView {
   private Matrix hpMatrix;
   private Matrix mpMatrix;
   /**
    * Images are loaded when the fields are initialised, before the constructor body, so their
    * heights are ready for setBounds.
    */
   private Image hpImage = this.loadBitmap("hp2.png", 0x05);
   private Image mpImage = this.loadBitmap("mp2.png", 0x05);
   private int hpHeight = this.hpImage.getHeight();
   private int mpHeight = this.mpImage.getHeight();

   public HpMpGauge() {
      if (this.mpMatrix == null) {
         this.mpMatrix = new Matrix();
         this.mpMatrix.setScale(1.0F, 1.0F);
      }

      if (this.hpMatrix == null) {
         this.hpMatrix = new Matrix();
         this.hpMatrix.setScale(1.0F, 1.0F);
      }

      int x = this.anchorX;
      int y = this.anchorY;
      int width = this.hpImage.getWidth();
      int height = this.hpImage.getHeight();
      // The view is as wide as the HP image and as tall as both images together.
      this.setBounds(x, y, width, this.mpImage.getHeight() + height, this.align);
   }

   @Override
   public void paint(Graphics g) {
      if (this.hpMatrix != null) {
         // The translation is applied after the scale, so a shortened bar keeps its left edge at
         // getX. The MP bar is aligned to the view's bottom.
         this.hpMatrix.postTranslate((float)this.getX(), (float)this.getTop());
      }

      if (this.mpMatrix != null) {
         this.mpMatrix.postTranslate((float)this.getX(), (float)(this.getBottom() - this.mpHeight));
      }

      g.drawImage(this.hpImage, this.hpMatrix);
      g.drawImage(this.mpImage, this.mpMatrix);
      if (this.hpMatrix != null) {
         // Undoes the translation so repeated paints do not add up.
         this.hpMatrix.postTranslate((float)(-this.getX()), (float)(-this.getTop()));
      }

      if (this.mpMatrix != null) {
         this.mpMatrix.postTranslate((float)(-this.getX()), (float)(-(this.getBottom() - this.mpHeight)));
      }

   }

   public void setMpRatio(int currentMp, int maxMp) {
      if (this.mpMatrix == null) {
         this.mpMatrix = new Matrix();
      }

      // Negative ratios clamp to 0, but values above 1 are kept, so a current value over the max
      // widens the bar. Example: 30 of 120 gives 0.25.
      float ratio = (float)currentMp / (float)maxMp;
      if (ratio < 0.0F) {
         ratio = 0.0F;
      }

      this.mpMatrix.setScale(ratio, 1.0F);
   }

   public void setHpRatio(int currentHp, int maxHp) {
      if (this.hpMatrix == null) {
         this.hpMatrix = new Matrix();
      }

      float ratio = (float)currentHp / (float)maxHp;
      if (ratio < 0.0F) {
         ratio = 0.0F;
      }

      this.hpMatrix.setScale(ratio, 1.0F);
   }

}
