package app.sacrifice.forge;

import game.action.Action;

/**
 * Action that makes its MercenarySelectDialog draw again.
 */
class EnableCallback implements Action {
    final MercenarySelectDialog dialog;

    EnableCallback(MercenarySelectDialog selectDialog) {
        dialog=selectDialog;
    }

    @Override
    public void run() {
        this.dialog.visible = true;
    }
}
