/*
 * Reset button action: plays the click sound, clears the menu and opens a MercenaryScreen. Its
 * icon pair is fetched from and released to ImageCache group 35.
 */
package app.duel;

import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import game.mercenary.reshape.MercenaryScreen;
import platform.ui.graphics.Image;

class ResetAction implements DuelAction {
    final ActionButton owner;
    ResetAction(ActionButton button) {
        this.owner = button;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte)4, 1);
        // The menu is cleared first. MercenaryScreen takes nothing from the target.
        GameMain.switchScene((Scene)null);
        GameMain.switchScene(new MercenaryScreen());
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_chongsu.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_chongsu.png", 35);
    }

    @Override
    public void releaseIcons() {
        // Releases exactly the two names acquired above, so each acquire is matched.
        ImageCache.releaseImage("d_icon_chongsu.png", 35);
        ImageCache.releaseImage("d_chongsu.png", 35);
    }
}
