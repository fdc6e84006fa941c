package app.ui.menu.entry;

import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class MenuButtonBase extends AbstractToggle {
   protected Image icon;
   private byte[] offsets = new byte[] { 0, 7, 1, 4 };

   /**
    * createIcon runs inside this constructor, before subclass fields are set, and must return
    * non-null.
    */
   public MenuButtonBase() {
      this.icon = this.createIcon();
      this.setBounds(this.anchorX, this.anchorY, this.icon.getWidth(), this.icon.getHeight(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      // The icon shows in every state; the map's menu bar names the selected one.
      g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
   }

   protected abstract Image createIcon();
}
