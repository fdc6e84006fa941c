/*
 * Forwards a press on the ActionBar's equip tab to the listener held at press time.
 */
package app.ui.skilltree;

import game.command.Action;

class EquipActionClick implements Action {

    final ActionBar owner;

    EquipActionClick(ActionBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.listener.equip();
    }
}
