/*
 * Draws a toggleable skill slot: a back frame chosen by the selection state, the main frame over
 * it, and two images that a subclass supplies, one above and one below. Subclasses provide those
 * images through createExtraA and createExtraB, which the constructor calls once.
 */
package game.ui.hud;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class SkillSlot extends AbstractToggle {
   private ImageWidget frameNormal;
   private ImageWidget frameActive;
   private ImageWidget frameLocked;
   private ImageWidget extraA;
   private ImageWidget extraB;

   /**
    * The factory methods run while this constructor is still executing, so a subclass override
    * must not rely on the subclass's own fields, which are not yet initialized.
    */
   public SkillSlot() {
      this.frameNormal = new ImageWidget(this.loadBitmap("battle_skill_frame1.png", 12));
      this.frameActive = new ImageWidget(this.loadBitmap("battle_skill_frame2.png", 12));
      this.frameLocked = new ImageWidget(this.loadBitmap("battle_skill_frame3.png", 12));
      this.extraA = new ImageWidget(this.createExtraA());
      this.extraB = new ImageWidget(this.createExtraB());
      // The bounds are 32 less than the frame's span and its getY value, so the frames are drawn
      // larger than the slot's bounds.
      this.setBounds(this.anchorX, this.anchorY, this.frameNormal.getSpan() - 32, this.frameNormal.getY() - 32, this.align);
   }

   // Image drawn above the frame
   protected abstract Image createExtraA();

   // Image drawn below the frame
   protected abstract Image createExtraB();

   @Override
   public void paint(Graphics g) {
      // When selected, the slot shifts one pixel right and down and frame3 goes behind it.
      // Otherwise frame2 goes behind it, at the unshifted position.
      if(this.isSelected()) {
         this.frameNormal.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
         this.frameLocked.setPosition(this.frameNormal.getDrawX(), this.frameNormal.getDrawY(), 3);
         this.frameLocked.paint(g);
      } else {
         this.frameNormal.setPosition(this.getDrawX(), this.getDrawY(), 3);
         this.frameActive.setPosition(this.frameNormal.getDrawX(), this.frameNormal.getDrawY(), 3);
         this.frameActive.paint(g);
      }

      this.frameNormal.paint(g);
      if(this.extraA != null) {
         this.extraA.setPosition(this.frameNormal.getDrawX() - 2, this.frameNormal.getDrawY() - 13, 3);
         this.extraA.paint(g);
      }

      if(this.extraB != null) {
         this.extraB.setPosition(this.frameNormal.getDrawX(), this.frameNormal.getDrawY() + 32, 3);
         this.extraB.paint(g);
      }

   }
}
