package menu;

import ui.event.Action;

/**
 * Forwards the mall tab to the panel's listener, which must already be set.
 */
class MenuMallAction implements Action {
    final MenuPanel panel;

    MenuMallAction(MenuPanel panel) {
        this.panel = panel;
    }

    @Override
    public void perform() {
        panel.listener.onMall();
    }
}
