/*
 * Forwards a press on the ActionBar's exit tab to the listener held at press time.
 */
package app.ui.skilltree;

import game.command.Action;

class ExitActionClick implements Action {

    final ActionBar owner;

    ExitActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.listener.exit();
    }
}
