/*
 * Forwards a press on the ActionBar's state tab to the listener held at press time.
 */
package app.ui.skilltree;

import game.command.Action;

class StateActionClick implements Action {

    final ActionBar owner;

    StateActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.listener.showState();
    }
}
