/*
 * Action that, when executed, sets the selection dialog's visible flag so that the dialog paints
 * again.
 */
package app.sacrifice.forge;

import game.command.Action;

class EnableCallback implements Action {
    final MercenarySelectDialog dialog;

    EnableCallback(MercenarySelectDialog selectDialog) {
        dialog=selectDialog;
    }

    @Override
    public void execute() {
        this.dialog.visible = true;
    }
}
