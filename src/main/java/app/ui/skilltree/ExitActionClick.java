package app.ui.skilltree;

import app.action.Action;

/**
 * Forwards a tap on the exit tab to the bar's listener, which must be set.
 */
class ExitActionClick implements Action {

    final ActionBar owner;

    ExitActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void perform() {
        this.owner.listener.exit();
    }
}
