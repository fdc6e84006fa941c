/*
 * Menu action that clears the current scene and opens a GameScreen from app.screen, built from the
 * target's name. It is the only action here that plays no sound.
 */
package app.duel;

import app.screen.GameScreen;
import app.ui.shop.ImageCache;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class PrivateChatMenuAction implements DuelAction {
    final ActionButton menu;
    PrivateChatMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        GameMain.switchScene((Scene) null);
        // The target's name, not its id, is what the new screen receives.
        GameMain.switchScene(new GameScreen(menu.target.getName()));
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_siliao.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_siliao.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_siliao.png", 35);
        ImageCache.releaseImage("d_siliao.png", 35);
    }

}
