package app.ui.menu;

import app.ui.system.ImagePanel;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;

public class StrategyButton extends MenuButton {

    public StrategyButton(int x, int y, int align) {
        super(x, y, align);
        icon = new ImagePanel("icon_gonglue.png", "", getDrawX(), getTop() + 55, 3);
        wordImage = loadBitmap("word_gonglue.png", 20);
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        // This switches pages through the activity rather than GameMain.switchScene, so no game
        // scene is built here.
        GameActivity.getInstance().showPage(GameActivity.strategyPage);
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void update() {
        icon.releaseResources();
    }
}
