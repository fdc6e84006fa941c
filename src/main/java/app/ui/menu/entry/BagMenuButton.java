/*
 * Plays sound effect 4 and switches the game to a new ShopPage when activated; its icon is the
 * small bag bitmap loaded through loadBitmap.
 */
package app.ui.menu.entry;

import audio.SoundEffects;
import app.craft.ui.ShopPage;
import app.game2.GameMain;
import platform.ui.graphics.Image;

public class BagMenuButton extends MenuButtonBase {
    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new ShopPage());
    }

    @Override
    protected Image createIcon() {
        return this.loadBitmap("menu_icon_bag_small.png", 24);
    }
}
