/*
 * Return-to-town button. A click while the world's current map is 26 only shows a message. On any
 * other map it plays sound 4 and opens a LogoutDialog. That dialog reaches the MainPanel through
 * this button's package-private owner field.
 */
package app.ui.menu;

import app.ui.system.ImagePanel;
import app.ui.system.MainPanel;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import app.game3.GameScreen;

public class ReturnTownButton extends MenuButton {

    /**
     * Left package-private on purpose of access: LogoutDialog reads it as owner.owner.
     */
    MainPanel owner;

    public ReturnTownButton(MainPanel mainPanel, int x, int y, int align) {
        super(x, y, align);
        owner = mainPanel;
        icon = new ImagePanel("icon_huicheng.png", "", getDrawX(), getTop() + 55, 3);
        wordImage = loadBitmap("word_huicheng.png", 20);
    }

    @Override
    public void onClick() {
        // location 26 is the dungeon, no return to town from there
        if (GameScreen.world.currentMapId == 26) {
            GameUtil.showMessage("您当前在地牢，无法回城！", 2);
            // The early return comes before the sound, so a blocked click gives only the message.
            return;
        }
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new LogoutDialog(this));
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void update() {
        icon.releaseResources();
    }
}
