/*
 * Action run as the close listener of an item detail window; it resets the owning bank panel's
 * selection.
 */
package app.bank.ui;

import game.command.Action;

class CloseCallback
implements Action {
    final BankPanel owner;

    CloseCallback(BankPanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.resetSelection();
    }
}
