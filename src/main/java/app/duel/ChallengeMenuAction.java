/*
 * Menu action that plays sound 4, clears the scene and opens AttackGuardDialog. The dialog keeps
 * this action, reads the target id from its button, and hands the action to
 * ChallengeMenuResultHandler.
 */
package app.duel;

import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class ChallengeMenuAction implements DuelAction {
    final ActionButton menu;
    ChallengeMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        GameMain.switchScene(new AttackGuardDialog(this));
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_robber.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_tiaozhan.png", 35);
    }

    /**
     * The pressed icon has its own file name, so both names are released here.
     */
    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_robber.png", 35);
        ImageCache.releaseImage("d_tiaozhan.png", 35);
    }
}
