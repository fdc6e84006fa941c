package game.autowalk;

import app.action.Action;

class StopAutoWalkAction implements Action {
    final VipDialog dialog;

    StopAutoWalkAction(VipDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Requests a start (state 0), subject to the button's send throttle.
     */
    @Override
    public void perform() {
        //请求开启自动挂机
        dialog.owner.sendState(0);
    }
}
