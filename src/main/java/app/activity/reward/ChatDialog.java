/*
 * Scene holding a ChatWindow for sending shout messages paid for with the given item, whose count
 * appears in the window. It re-centers the window on every paint and forwards each touch to it.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.model.item.Item;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class ChatDialog extends Scene {
    Item player;
    ChatWindow chatWindow;

    public ChatDialog(Item unit) {
        // Must be set before the window is built, because the window's avatar and input panel read
        // player in their constructors.
        this.player = unit;
        this.chatWindow = new ChatWindow(this);
    }

    final void closeChat() {
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.chatWindow.containsTouch(x, y))
            this.chatWindow.handlePress(x, y);
    }

    @Override
    public void paint(Graphics g) {
        this.chatWindow.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.chatWindow.paint(g);
    }

    @Override
    public void onPress(int x, int y) {
        this.chatWindow.handleRelease(x, y);
    }

    @Override
    public void onRelease(int x, int y) {
        this.chatWindow.handleDrag(x, y);
    }
}
