/*
 * A menu toggle drawn as two gear bitmaps rotating with periods 10 and -10. paint places both
 * gears relative to this button's draw point and then paints them. Activation plays sound effect 4
 * and switches the game to an ItemPanel.
 */
package app.ui.menu.entry;

import audio.SoundEffects;
import app.game2.GameMain;
import app.ui.pack.ItemPanel;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;

public class GearMenuButton extends AbstractToggle {
   private Gear[] gears = new Gear[2];

   public GearMenuButton() {
      this.gears[0] = new Gear(this, this.loadBitmap("gear1.png", 24), 2, 10);
      this.gears[1] = new Gear(this, this.loadBitmap("gear2.png", 24), 2, -10);
      this.setBounds(this.anchorX, this.anchorY, this.gears[0].getSpan() + this.gears[1].getSpan(), this.gears[0].getY() + this.gears[1].getY(), 20);
   }

   @Override
   public void paint(Graphics g) {
      // Positions are reset on each paint so the gears follow the button wherever it is placed;
      // gear 1 is painted after gear 0, so it draws on top of it.
      this.gears[1].setPosition(this.getDrawX() + 2, this.getDrawY() + 8, 40);
      this.gears[0].setPosition(this.getDrawX() - 10, this.getDrawY() - 9, 20);
      (this.gears[0]).paint(g);
      (this.gears[1]).paint(g);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      GameMain.switchScene(new ItemPanel());
   }
}
