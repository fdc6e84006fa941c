package app.quest;

import game.action.Action;

class RefreshCallback
implements Action {
    final TransferPanel panel;

    RefreshCallback(TransferPanel transferPanel) {
        this.panel = transferPanel;
    }

    @Override
    public void run() {
        // Despite the class name, this closes the transfer panel.
        this.panel.refresh();
    }
}
