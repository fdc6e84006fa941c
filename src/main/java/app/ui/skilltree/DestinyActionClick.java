/*
 * Forwards a press on the ActionBar's destiny tab to the listener held at press time.
 */
package app.ui.skilltree;

import game.command.Action;

class DestinyActionClick implements Action {

    final ActionBar owner;

    DestinyActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.listener.destiny();
    }
}
