/*
 * Plays sound effect 4 and switches the game to a new GamePanel when activated; its icon is the
 * small figure bitmap loaded through loadBitmap.
 */
package app.ui.menu.entry;

import audio.SoundEffects;
import app.game2.GameMain;
import app.ui.equip.GamePanel;
import platform.ui.graphics.Image;

public class FigureMenuButton extends MenuButtonBase {
    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new GamePanel());
    }

    @Override
    protected Image createIcon() {
        return this.loadBitmap("menu_icon_figure_small.png", 24);
    }
}
