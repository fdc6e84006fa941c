/*
 * Scene shown after a connection error. It paints the background and a single message dialog.
 * Drags that land inside the dialog go to its press handling, and every press goes to its release
 * handling.
 */
package app.network;

import engine.GameCanvas;
import engine.Scene;
import game.ui.dialog.MessageDialog;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;

class ConnectErrorScreen extends Scene {
    final ConnectionListener owner;
    private MessageDialog retryButton;

    public ConnectErrorScreen(ConnectionListener owner) {
        // Shifting the screen size right by one halves it, which centres the dialog.
        this.retryButton = new RetryButton(this, "无法连接服务器", GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.owner = owner;
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.retryButton.containsTouch(x, y)) {
            this.retryButton.handlePress(x, y);
        }

    }

    @Override
    public void paint(Graphics g) {
        GameMain.saveStack();
        GameUtil.drawBackground(g);
        this.retryButton.paint(g);
    }

    @Override
    public void onPress(int x, int y) {
        this.retryButton.handleRelease(x, y);
    }
}
