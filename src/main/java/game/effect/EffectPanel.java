package game.effect;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * A small light that pulses beside a button's word to draw the eye to it.
 */
public class EffectPanel extends BaseView {
   private int tick;

   public EffectPanel() {
      this.setBounds(this.anchorX, this.anchorY, 16, 16, this.align);
   }

   @Override
   public void paint(Graphics g) {
      // The radius grows from 3 to 7 and starts again, one step every two paints.
      int r = 3 + (this.tick++ >> 1) % 5;
      g.setColor(0xFFFF99);
      g.fillArc(this.getDrawX() - r, this.getDrawY() - r, r << 1, r << 1, 0, 360);
   }
}
