/*
 * Forwards the mall tab's action to the panel's listener, which must be set first.
 */
package menu;

import game.command.Action;

class MenuMallAction implements Action {
    final MenuPanel panel;

    MenuMallAction(MenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute() {
        panel.listener.onMall();
    }
}
