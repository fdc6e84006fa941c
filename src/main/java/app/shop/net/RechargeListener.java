/*
 * Switches the recharge screen's content between the recharge, mall and trade views, and handles
 * exit from the tab bar. A switch does nothing when that view is already shown. Otherwise it
 * starts the loading animation, releases the old content and builds the new view over the title
 * bar's area.
 */
package app.shop.net;

import app.craft.ui.ItemView;
import app.craft.ui.ShopScreen;
import app.game2.GameMain;
import audio.SoundEffects;
import engine.Scene;
import menu.MenuListener;

class RechargeListener implements MenuListener {

    final RechargeScreen screen;
    private boolean loaded;

    RechargeListener(RechargeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRecharge() {
        // Only the first call is silent. RechargeScreen makes that call itself when it opens on
        // tab 0; every later call plays the click.
        if (!loaded) {
            loaded = true;
        } else {
            SoundEffects.playSound((byte) 4, 1);
        }
        if (!(screen.content instanceof RechargePanel)) {
            screen.showLoading();
            if (screen.content != null) {
                screen.content.releaseResources();
                screen.content = null;
            }
            // The new view takes the title bar's bounds, so titleBar must be set before any of
            // these methods runs.
            screen.content = new RechargePanel(screen, screen.titleBar.getX(), screen.titleBar.getTop(), screen.titleBar.getSpan(), screen.titleBar.getY(), 20);
        }
    }

    @Override
    public void onMall() {
        SoundEffects.playSound((byte) 4, 1);
        if (!(screen.content instanceof ShopScreen)) {
            screen.showLoading();
            if (screen.content != null) {
                screen.content.releaseResources();
                screen.content = null;
            }
            screen.content = new ShopScreen(screen, screen.titleBar.getX(), screen.titleBar.getTop(), screen.titleBar.getSpan(), screen.titleBar.getY(), 20);
        }
    }

    @Override
    public void onExit() {
        SoundEffects.playSound((byte) 3, 1);
        GameMain.switchScene((Scene) null);
    }

    public void openTradeScreen() {
        SoundEffects.playSound((byte) 4, 1);
        if (!(screen.content instanceof ItemView)) {
            screen.showLoading();
            if (screen.content != null) {
                screen.content.releaseResources();
                screen.content = null;
            }
            screen.content = new ItemView(screen, screen.titleBar.getX(), screen.titleBar.getTop(), screen.titleBar.getSpan(), screen.titleBar.getY(), 20);
        }
    }
}
