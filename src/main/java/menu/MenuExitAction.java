/*
 * Forwards the exit tab's action to the panel's listener, which must be set first.
 */
package menu;

import game.command.Action;

class MenuExitAction implements Action {
    final MenuPanel panel;

    MenuExitAction(MenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute() {
        panel.listener.onExit();
    }
}
