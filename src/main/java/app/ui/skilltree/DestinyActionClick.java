package app.ui.skilltree;

import app.action.Action;

/**
 * Forwards a tap on the destiny tab to the bar's listener, which must be set.
 */
class DestinyActionClick implements Action {

    final ActionBar owner;

    DestinyActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void perform() {
        this.owner.listener.destiny();
    }
}
