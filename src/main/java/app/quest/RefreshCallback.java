/*
 * Action set as the StoryPanel listener in TransferPanel.setTask. Executing it calls refresh,
 * which removes the panel scene.
 */
package app.quest;

import game.command.Action;

class RefreshCallback
implements Action {
    final TransferPanel panel;

    RefreshCallback(TransferPanel transferPanel) {
        this.panel = transferPanel;
    }

    @Override
    public void execute() {
        this.panel.refresh();
    }
}
