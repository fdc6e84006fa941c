/*
 * Menu action that plays sound 4, clears the current scene and opens the blacklist panel. The icon
 * getters acquire two images from ImageCache with the value 35, and releaseIcons releases the same
 * two names with the same value.
 */
package app.duel;

import app.screen.trade.blacklist.BlacklistPanel;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class BlacklistMenuAction implements DuelAction {
    final ActionButton menu;
    BlacklistMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        GameMain.switchScene(new BlacklistPanel());
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_heishi.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_heishi.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_heishi.png", 35);
        ImageCache.releaseImage("d_heishi.png", 35);
    }
}
