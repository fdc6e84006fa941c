/*
 * Confirmation box for a TransferDialog. Confirming removes the dialog and then asks the panel to
 * send the transfer with the dialog's quest key and payload. Cancelling only removes the dialog.
 */
package app.quest;

import app.game2.GameMain;
import game.ConfirmDialog;

class TransferConfirm
extends ConfirmDialog {
    final TransferDialog owner;

    TransferConfirm(TransferDialog transferDialog, String message, int x, int y, int anchor) {
        super(message, x, y, anchor);
        this.owner = transferDialog;
    }

    @Override
    public void onConfirm() {
        GameMain.removeScene(this.owner);
        this.owner.transfer.panel.sendPacket(this.owner.recipient, this.owner.payload);
    }

    @Override
    public void onCancel() {
        GameMain.removeScene(this.owner);
    }
}
