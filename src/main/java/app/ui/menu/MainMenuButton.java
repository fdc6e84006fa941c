/*
 * Main-menu button of the system menu. On click it plays sound 4 and switches to a
 * ConfirmMenuDialog that holds this button. Unlike the return-town button, it touches no
 * MainPanel.
 */
package app.ui.menu;

import app.ui.system.ImagePanel;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class MainMenuButton extends MenuButton {

    public MainMenuButton(int x, int y, int align) {
        super(x, y, align);
        icon = new ImagePanel("icon_zhucaidan.png", "", getDrawX(), getTop() + 55, 3);
        wordImage = loadBitmap("word_zhucaidan.png", 20);
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new ConfirmMenuDialog(this));
    }

    @Override
    protected void drawOverlay(Graphics g) {

    }

    @Override
    public void update() {
        icon.releaseResources();
    }
}
