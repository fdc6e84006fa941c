/*
 * Plays sound effect 4 and switches the game to a new GuildScreen when activated; its icon is the
 * small guild bitmap loaded through loadBitmap.
 */
package app.ui.menu.entry;

import audio.SoundEffects;
import app.game2.GameMain;
import app.guild.GuildScreen;
import platform.ui.graphics.Image;

public class GuildMenuButton extends MenuButtonBase {
   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      GameMain.switchScene(new GuildScreen());
   }

   @Override
   protected Image createIcon() {
      return this.loadBitmap("menu_icon_guild_small.png", 24);
   }
}
