/*
 * Plays sound effect 4 and switches the game to a new PagedMenu when activated; its icon is the
 * small action bitmap loaded through loadBitmap.
 */
package app.ui.menu.entry;

import audio.SoundEffects;
import app.game2.GameMain;
import app.menu.paged.PagedMenu;
import platform.ui.graphics.Image;

public class ActionMenuButton extends MenuButtonBase {
   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      GameMain.switchScene(new PagedMenu());
   }

   @Override
   protected Image createIcon() {
      return this.loadBitmap("menu_icon_action_small.png", 24);
   }
}
