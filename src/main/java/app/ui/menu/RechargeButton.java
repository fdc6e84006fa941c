/*
 * Recharge button of the system menu. On click it plays sound 4, calls exitOrContinue on the
 * owning MainPanel, then switches to a new RechargeScreen. update releases the icon's resources.
 */
package app.ui.menu;

import app.shop.net.RechargeScreen;
import app.ui.system.ImagePanel;
import app.ui.system.MainPanel;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class RechargeButton extends MenuButton {

    private MainPanel owner;

    public RechargeButton(MainPanel mainPanel, int x, int y, int align) {
        super(x, y, align);
        owner = mainPanel;
        icon = new ImagePanel("icon_chongzhi.png", "", getDrawX(), getTop() + 55, 3);
        wordImage = loadBitmap("word_chongzhi.png", 20);
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        // The panel is handled before the new screen is switched in, matching the gift and help
        // buttons.
        owner.exitOrContinue();
        GameMain.switchScene(new RechargeScreen());
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void update() {
        icon.releaseResources();
    }
}
