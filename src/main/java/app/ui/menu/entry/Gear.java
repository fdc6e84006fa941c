/*
 * A single gear drawn by GearMenuButton. It wraps a RotatingImage that pivots on the centre of its
 * bitmap, sizes itself to that bitmap, and on every paint moves the rotor to its own draw point,
 * shifted one pixel right, before painting it.
 */
package app.ui.menu.entry;

import app.ui.layout.BaseView;
import app.ui.layout.RotatingImage;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class Gear extends BaseView {
   private RotatingImage rotor;
   final GearMenuButton owner;

   public Gear(GearMenuButton owner, Image bitmap, int step, int period) {
      this.owner = owner;
      this.rotor = new RotatingImage(bitmap, step, period, bitmap.getWidth() >> 1, bitmap.getHeight() >> 1);
      this.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight(), 20);
   }

   @Override
   public void paint(Graphics g) {
      this.rotor.setPosition(this.getDrawX() + 1, this.getDrawY(), 3);
      this.rotor.paint(g);
   }
}
