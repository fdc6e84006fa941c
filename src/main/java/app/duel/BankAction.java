/*
 * Bank button action: plays the click sound, clears the current scene and opens a BankScreen for
 * the target's id. Its two icons are fetched from and returned to ImageCache under the same names
 * and group 35.
 */
package app.duel;

import app.bank.ui.BankScreen;
import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class BankAction implements DuelAction {
    final ActionButton owner;

    BankAction(ActionButton button) {
        this.owner = button;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte)4, 1);
        GameMain.switchScene((Scene)null);
        // The current scene is cleared before the bank screen is switched in.
        GameMain.switchScene(new BankScreen(owner.target.id));
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_yinhang.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_yinhang.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_yinhang.png", 35);
        ImageCache.releaseImage("d_yinhang.png", 35);
    }
}
