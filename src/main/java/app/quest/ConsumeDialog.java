/*
 * Modal scene that wraps a ConsumeConfirm, which TransferReplyHandler opens when its reply carries
 * a non-zero value. It stores the quest key and payload that ConsumeConfirm later passes to
 * TransferPanel.sendPacket. All painting and touch input go to the dialog. Drags reach handlePress
 * only inside the dialog's bounds, and every press is forwarded to handleRelease.
 */
package app.quest;

import engine.GameCanvas;
import engine.Scene;
import game.ConfirmDialog;
import platform.ui.graphics.Graphics;

class ConsumeDialog
extends Scene {
    final TransferPanel panel;
    String taskName;
    byte[] payload;
    private ConfirmDialog dialog;

    public ConsumeDialog(TransferPanel transferPanel, String questId, byte[] payload) {
        this.panel = transferPanel;
        this.taskName = questId;
        this.payload = payload;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("\u6d88\u8017");
        stringBuffer.append("\u00a4ffffff\u300e");
        stringBuffer.append("\u00a4ba55d8\u65f6\u7a7a\u6c34\u6676");
        stringBuffer.append("\u00a4ffffff");
        stringBuffer.append("\u300f\u8fdb\u884c\u4f20\u9001\uff0c\u786e\u5b9a\u8fd9\u6837\u505a\u5417\uff1f");
        // The dialog is centred by halving the screen size, so a 240 by 320 screen puts it at
        // (120, 160). The anchor value 3 is passed through unchanged.
        this.dialog = new ConsumeConfirm(this, stringBuffer.toString(), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    @Override
    public void onDrag(int x, int y) {
        // Drags outside the dialog are dropped, so only touches that stay on the box can press its
        // buttons.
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
