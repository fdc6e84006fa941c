/*
 * GM button of the system menu that shows the gm icon and word image. On click it plays sound 4
 * and switches to a new MainScreen. It holds no MainPanel, so, unlike the gift, help and recharge
 * buttons, it calls no exitOrContinue before switching.
 */
package app.ui.menu;

import app.screen.MainScreen;
import app.ui.system.ImagePanel;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class GmButton extends MenuButton {

    public GmButton(int x, int y, int align) {
        super(x, y, align);
        icon = new ImagePanel("icon_gm.png", "", getDrawX(), getTop() + 55, 3);
        wordImage = loadBitmap("word_gm.png", 20);
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        MainScreen screen=new MainScreen();
        GameMain.switchScene(screen);
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void update() {
        icon.releaseResources();
    }
}
