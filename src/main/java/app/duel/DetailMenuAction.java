/*
 * Menu action that plays sound 4, clears the current scene and opens a ForgeWindow for the
 * target's id. Its icon pair is acquired from and released to ImageCache with the value 35.
 */
package app.duel;

import app.sacrifice.forge.ForgeWindow;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class DetailMenuAction implements DuelAction {
    final ActionButton menu;
    DetailMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        // menu.target is read here without a null check.
        GameMain.switchScene(new ForgeWindow(menu.target.id));
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_xianji.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_xianji.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_xianji.png", 35);
        ImageCache.releaseImage("d_xianji.png", 35);
    }

}
