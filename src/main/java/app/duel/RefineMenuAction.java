/*
 * Menu action that plays sound 4, clears the current scene and opens ShopDialog with the argument
 * 8. It sends nothing and never reads the target. Its icon pair is acquired from and released to
 * ImageCache in matching names.
 */
package app.duel;

import app.activity.reward.ShopDialog;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class RefineMenuAction implements DuelAction {
    final ActionButton menu;
    RefineMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        GameMain.switchScene(new ShopDialog(8));
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_huilu.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_huilu.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_huilu.png", 35);
        ImageCache.releaseImage("d_huilu.png", 35);
    }

}
