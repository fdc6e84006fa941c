package app.ui.equip;

import app.event.ConfirmCallback;
import app.ui.skilltree.EquipSlot;

class PickCallback implements ConfirmCallback {
    private EquipSlot target;
    final EquipListener handler;

    public PickCallback(EquipListener hdl, EquipSlot slot) {
        this.handler = hdl;
        this.target = slot;
    }

    /**
     * Unequips only if the slot's containsTouch accepts the confirmed button and index. Any other
     * choice does nothing.
     */
    public void onConfirm(int btn, int idx) {
        if (this.target.containsTouch(btn, idx)) {
            this.handler.panel.unequipSlot(this.target);
        }
    }
}
