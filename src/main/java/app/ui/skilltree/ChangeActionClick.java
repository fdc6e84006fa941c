/*
 * Forwards a press on the ActionBar's change tab to the listener held at press time.
 */
package app.ui.skilltree;

import game.command.Action;

class ChangeActionClick implements Action {

    final ActionBar owner;

    ChangeActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.listener.change();
    }
}
