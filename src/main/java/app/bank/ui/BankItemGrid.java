/*
 * Grid of bank item slots that acts on a slot when it is dropped or chosen. If the owner window
 * has a multi-select pool (depositedItems), the slot is toggled in it. Otherwise an item detail
 * scene opens. DepositMultiSelectButton creates and clears that pool, so a null pool means
 * single-select.
 */
package app.bank.ui;

import app.ui.itemslot.ItemSlot;
import game.slot.Slot;
import app.game2.GameMain;
import app.shop.select.DragSlotPanel;
import app.shop.select.MainPanel;
import app.ui.contract.ItemActionPanel;

class BankItemGrid
extends DragSlotPanel {
    final BankWindow owner;

    public BankItemGrid(BankWindow owner, int x, int y, int width, int height, int padding) {
        super(x, y, width, height, padding);
        this.owner = owner;
        // Horizontal and vertical slot spacing, the same values DepositGrid uses.
        super.setGapX(8);
        super.setGapY(24);
    }

    @Override
    protected void onItemDropped(Slot slot) {
        // A non-null pool means multi-select mode: the slot toggles instead of opening details,
        // and the deposit button label is refreshed with the active count, e.g. three active slots
        // give 3.
        if (this.owner.depositedItems != null) {
            if (slot.isSelected()) {
                this.owner.depositedItems.deactivate((ItemSlot) slot);
            } else {
                this.owner.depositedItems.activate((ItemSlot) slot);
            }
            this.owner.depositButton.setCount(this.owner.depositedItems.getActive().size());
            return;
        }
        // Single-select: builds a detail panel for the item, attaches a StoreRequestHandler as its
        // dialog and a WithdrawAction as a status entry, then switches to that scene.
        MainPanel panel = new MainPanel(slot.getItem(), this.owner.getDrawX(), this.owner.getDrawY(), 3);
        ItemActionPanel actionPanel = new StoreRequestHandler(this.owner);
        panel.setDialog(actionPanel);
        WithdrawAction action = new WithdrawAction(this.owner, slot.getItem());
        panel.addStatusEntry(action);
        GameMain.switchScene(panel);
    }
}
