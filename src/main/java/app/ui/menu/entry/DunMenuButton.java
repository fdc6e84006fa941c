/*
 * Plays sound effect 4 and switches the game to a new FriendWindow when activated; its icon is the
 * small dun bitmap loaded through loadBitmap.
 */
package app.ui.menu.entry;

import app.activity.reward.FriendWindow;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Image;

public class DunMenuButton extends MenuButtonBase {
    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new FriendWindow());
    }

    @Override
    protected Image createIcon() {
        return this.loadBitmap("menu_icon_dun_small.png", 24);
    }
}
