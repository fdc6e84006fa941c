/*
 * Menu action that locks the game world, clears the target's action, plays sound 4, clears the
 * scene and opens a JobScreen for the target's id.
 */
package app.duel;

import app.lookup.ActionHolder;
import app.activity.reward.JobScreen;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import app.game3.GameScreen;
import platform.ui.graphics.Image;

class SkillMenuAction implements DuelAction {
    final ActionButton menu;
    SkillMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        // The lock is set before the scene changes, and nothing in this class clears it.
        GameScreen.world.locked = true;
        if (menu.target != null) {
            menu.target.setAction((ActionHolder) null);
        }
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        GameMain.switchScene(new JobScreen(menu.target.id));
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_jineng.png", 35);
    }

    /**
     * The pressed icon uses a different file stem from the normal icon, and releaseIcons releases
     * both.
     */
    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_xuexi.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_jineng.png", 35);
        ImageCache.releaseImage("d_xuexi.png", 35);
    }
}
