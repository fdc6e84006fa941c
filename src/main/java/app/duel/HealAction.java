/*
 * Heal button action: plays the click sound and clears the current scene, with no further request.
 * Its icon pair comes from and returns to ImageCache group 35.
 */
package app.duel;

import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class HealAction implements DuelAction {
    final ActionButton owner;

    HealAction(ActionButton button) {
        this.owner = button;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte)4, 1);
        GameMain.switchScene((Scene)null);
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_zhiliao.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_zhiliao.png", 35);
    }

    /**
     * Releases the same two names that getIcon and getPressedIcon acquired, so each acquire has a
     * matching release.
     */
    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_zhiliao.png", 35);
        ImageCache.releaseImage("d_zhiliao.png", 35);
    }
}
