/*
 * Scene that asks whether to abandon a quest, using a GiveUpConfirm centred on screen. Input is
 * routed the same way as in the other confirm scenes. A drag inside the box goes to handlePress,
 * and every press goes to handleRelease.
 */
package app.quest;

import engine.GameCanvas;
import engine.Scene;
import game.ConfirmDialog;
import platform.ui.graphics.Graphics;

class GiveUpDialog
extends Scene {
    final GiveUpAction parent;
    private ConfirmDialog dialog;

    public GiveUpDialog(GiveUpAction giveUpAction, String questName) {
        this.parent = giveUpAction;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("\u653e\u5f03\u4efb\u52a1");
        // The quest name is placed between fixed text pieces, so a name that contains the same
        // inline markup will change how the rest of the message is shown.
        stringBuffer.append("\u00a400ffff" + questName);
        stringBuffer.append("\u00a4ffffff\uff0c\u786e\u5b9a\u8fd9\u6837\u505a\u5417\uff1f");
        // The centre is half the screen width and height, for example (120, 160) on a 240 by 320
        // screen.
        this.dialog = new GiveUpConfirm(this, stringBuffer.toString(), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    @Override
    public void onDrag(int x, int y) {
        if (!this.dialog.contains(x, y)) return;
        this.dialog.handlePress(x, y);
    }

    @Override
    public void paint(Graphics graphics) {
        this.dialog.paint(graphics);
    }

    @Override
    public void onPress(int x, int y) {
        this.dialog.handleRelease(x, y);
    }
}
