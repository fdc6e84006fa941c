/*
 * Plays sound effect 4 and switches the game to a new FriendListScreen when activated; its icon is
 * the small friend bitmap loaded through loadBitmap.
 */
package app.ui.menu.entry;

import app.activity.reward.FriendListScreen;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Image;

public class FriendMenuButton extends MenuButtonBase {
    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new FriendListScreen());
    }

    @Override
    protected Image createIcon() {
        return this.loadBitmap("menu_icon_friend_small.png", 24);
    }
}
