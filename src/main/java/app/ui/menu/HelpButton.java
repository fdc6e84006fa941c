/*
 * Help button of the system menu. On click it plays sound 4, calls exitOrContinue on the owning
 * MainPanel, then switches to a new HelpScreen. update releases the icon's resources on each call.
 */
package app.ui.menu;

import app.activity.reward.HelpScreen;
import app.ui.system.ImagePanel;
import app.ui.system.MainPanel;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class HelpButton extends MenuButton {

    private MainPanel owner;

    public HelpButton(MainPanel mainPanel, int x, int y, int align) {
        super(x, y, align);
        icon = new ImagePanel("icon_help.png", "", getDrawX(), getTop() + 55, 3);
        wordImage = loadBitmap("word_help.png", 20);
        owner = mainPanel;
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        // The panel call comes before the scene switch, in the same order as the gift and recharge
        // buttons.
        owner.exitOrContinue();
        GameMain.switchScene(new HelpScreen());
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void update() {
        icon.releaseResources();
    }
}
