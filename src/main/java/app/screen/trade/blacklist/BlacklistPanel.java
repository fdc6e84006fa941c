package app.screen.trade.blacklist;

import app.game2.GameMain;
import app.trade.ui.MainMenu;
import app.trade.ui.MenuListener;
import app.ui.bottombar.BottomBar;
import audio.SoundEffects;
import engine.Scene;
import game.ui.screen.Overlay;
import platform.ui.graphics.Graphics;

/**
 * Black-market screen opened from an NPC's action menu: the trade tab bar (auction, consign,
 * redemption, exit) under the screen header. The client has no trade lists or trade requests, so
 * the three trade tabs only change the highlighted tab; exit closes the screen.
 */
public class BlacklistPanel extends Scene implements MenuListener {

    private Overlay header;
    private BottomBar menuBar;

    public BlacklistPanel() {
        this.header = new Overlay();
        MainMenu menu = new MainMenu();
        menu.setListener(this);
        this.menuBar = new BottomBar(menu);
    }

    public void onAuction() {
    }

    public void onConsign() {
    }

    public void onRedemption() {
    }

    public void onExit() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.menuBar.containsTouch(x, y)) {
            this.menuBar.handlePress(x, y);
        }
    }

    @Override
    public void onPress(int x, int y) {
        this.menuBar.handleRelease(x, y);
    }

    @Override
    public void paint(Graphics g) {
        this.header.paint(g);
        this.menuBar.setPosition(this.header.getDrawX(), this.header.getBottom() - 14, 33);
        this.menuBar.paint(g);
    }

    @Override
    public void hide() {
        this.header.releaseResources();
        this.menuBar.releaseResources();
    }
}
