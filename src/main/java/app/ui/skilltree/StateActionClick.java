package app.ui.skilltree;

import app.action.Action;

/**
 * Forwards a tap on the state tab to the bar's listener, which must be set.
 */
class StateActionClick implements Action {

    final ActionBar owner;

    StateActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void perform() {
        this.owner.listener.showState();
    }
}
