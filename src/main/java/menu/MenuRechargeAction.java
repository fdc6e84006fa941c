package menu;

import ui.event.Action;

/**
 * Forwards the recharge tab to the panel's listener, which must already be set.
 */
class MenuRechargeAction implements Action {
    final MenuPanel panel;

    MenuRechargeAction(MenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void perform() {
        panel.listener.onRecharge();
    }
}
