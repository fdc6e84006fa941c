package app.ui.equip;

import game.command.Action;

class RefreshCallback implements Action {
    final ProfessionLoader loader;

    RefreshCallback(ProfessionLoader loader) {
        this.loader = loader;
    }

    /**
     * Runs when JobDetailScene resets, so the owner's tactics tab is redrawn.
     */
    public void execute() {
        loader.owner.refreshTacticsTab();
    }
}
