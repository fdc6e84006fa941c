/*
 * Scene asking the player to confirm a transfer to a named target, which TransferReplyHandler
 * opens when no cost value is reported. It keeps the quest key and payload for TransferConfirm to
 * pass to TransferPanel.sendPacket. Drags inside the box go to handlePress, and every press goes
 * to handleRelease.
 */
package app.quest;

import engine.GameCanvas;
import engine.Scene;
import game.ConfirmDialog;
import platform.ui.graphics.Graphics;

class TransferDialog
extends Scene {
    final TransferTask transfer;
    String recipient;
    byte[] payload;
    private ConfirmDialog dialog;

    public TransferDialog(TransferTask transferTask, String targetName, String questId, byte[] payload) {
        this.transfer = transferTask;
        // recipient holds the quest key, not the target. The target name is used only inside the
        // message text below.
        this.recipient = questId;
        this.payload = payload;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("\u4f20\u9001\u81f3\u300e");
        stringBuffer.append("\u00a400ffff" + targetName);
        stringBuffer.append("\u00a4ffffff\u300f\uff0c\u786e\u5b9a\u8fd9\u6837\u505a\u5417\uff1f");
        // Centred at half the screen size, for example (160, 120) on a 320 by 240 screen.
        this.dialog = new TransferConfirm(this, stringBuffer.toString(), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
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
