/*
 * Forwards the recharge tab's action to the panel's listener. Calling it before setListener fails
 * on null.
 */
package menu;

import game.command.Action;

class MenuRechargeAction implements Action {
    final MenuPanel panel;

    MenuRechargeAction(MenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute() {
        panel.listener.onRecharge();
    }
}
