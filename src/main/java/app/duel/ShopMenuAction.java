/*
 * Menu action that locks the game world, clears the target's action, plays sound 4 and opens a
 * ShopScene for the target's id.
 */
package app.duel;

import app.lookup.ActionHolder;
import app.shop.sell.ShopScene;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import app.game3.GameScreen;
import platform.ui.graphics.Image;

class ShopMenuAction implements DuelAction {
    final ActionButton menu;
    ShopMenuAction(ActionButton menu) {this.menu = menu;}
	@Override
	public void execute() {
        // The lock is set before any scene switch, and nothing in this class unlocks it.
        GameScreen.world.locked = true;
        if (menu.target != null) {
            // Only the action is guarded by the null check; the target's id is still read when the
            // ShopScene is built.
            menu.target.setAction((ActionHolder) null);
        }
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        GameMain.switchScene(new ShopScene(menu.target.id));
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_shangdian.png", 35);
	}

	@Override
	public Image getPressedIcon() {
		return ImageCache.acquireImage("d_shangdian.png", 35);
	}

	@Override
	public void releaseIcons() {
        ImageCache.releaseImage("d_icon_shangdian.png", 35);
        ImageCache.releaseImage("d_shangdian.png", 35);
	}
}
