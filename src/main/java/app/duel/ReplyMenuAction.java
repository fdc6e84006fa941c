/*
 * Menu action that plays sound 4, clears the current scene and opens a ServerSyncScreen built from
 * both the button's screen and its target. The icon pair is acquired from ImageCache and released
 * together by releaseIcons.
 */
package app.duel;

import app.screen.ServerSyncScreen;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class ReplyMenuAction implements DuelAction {
    final ActionButton menu;
    ReplyMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        GameMain.switchScene(new ServerSyncScreen(menu.screen, menu.target));
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_huifu.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_huifu.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_huifu.png", 35);
        ImageCache.releaseImage("d_huifu.png", 35);
    }
}
