/*
 * A shop listener that asks the server to turn auto walk back on through sendState(0), subject to
 * the send cooldown.
 */
package game.autowalk;

import game.command.Action;

class StopAutoWalkAction implements Action {
    final VipDialog dialog;

    StopAutoWalkAction(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        //请求开启自动挂机
        dialog.owner.sendState(0);
    }
}
