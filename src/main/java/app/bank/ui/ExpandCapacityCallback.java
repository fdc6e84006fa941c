/*
 * Listener for the dialog opened by ExpandCapacityButton; it resets the selection of that button's
 * bank panel.
 */
package app.bank.ui;

import game.command.Action;

class ExpandCapacityCallback
implements Action {
    final ExpandCapacityButton button;

    ExpandCapacityCallback(ExpandCapacityButton button) {
        this.button = button;
    }

    @Override
    public void execute() {
        this.button.owner.resetSelection();
    }
}
