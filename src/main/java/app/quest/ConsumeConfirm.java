/*
 * Confirmation box owned by a ConsumeDialog. Confirming sends the owner's quest key and payload
 * through its panel and then removes the owner scene. Cancelling only removes it.
 */
package app.quest;

import app.game2.GameMain;
import game.ConfirmDialog;

class ConsumeConfirm
extends ConfirmDialog {
    final ConsumeDialog owner;

    ConsumeConfirm(ConsumeDialog consumeDialog, String message, int x, int y, int anchor) {
        super(message, x, y, anchor);
        this.owner = consumeDialog;
    }

    @Override
    public void onConfirm() {
        this.owner.panel.sendPacket(this.owner.taskName, this.owner.payload);
        GameMain.removeScene(this.owner);
    }

    @Override
    public void onCancel() {
        GameMain.removeScene(this.owner);
    }
}
