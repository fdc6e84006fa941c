/*
 * Gift button of the system menu. It loads its icon and word image. On click it plays sound 4,
 * lets the owning MainPanel run exitOrContinue, then switches to a new ExchangeScreen. update
 * releases the icon's resources each time it is called.
 */
package app.ui.menu;

import app.activity.reward.ExchangeScreen;
import app.ui.system.ImagePanel;
import app.ui.system.MainPanel;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class GiftButton extends MenuButton {

    private MainPanel owner;

    public GiftButton(MainPanel mainPanel, int x, int y, int align) {
        super(x, y, align);
        owner = mainPanel;
        // The starting position is only provisional, because MenuButton.draw moves the icon
        // relative to the panel every frame.
        icon = new ImagePanel("icon_liwu.png", "", getDrawX(), getTop() + 55, 3);
        wordImage = loadBitmap("word_liwu.png", 20);
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        // The owning panel's exitOrContinue saves its settings and closes it before the exchange
        // screen opens.
        owner.exitOrContinue();
        ExchangeScreen screen = new ExchangeScreen();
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
