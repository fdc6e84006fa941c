/*
 * Toggle for the bank window's multi-select mode. Turning it on creates the shared EntityPool,
 * registers every slot now in the bag grid, shows the deposit button and registers DepositResponse
 * with the loader. Turning it off reverses each step. Because the pool is filled from the grid's
 * current slots, the grid must be rebuilt only after leaving the mode.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.itemslot.ItemSlot;
import app.ui.shop.EntityPool;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class DepositMultiSelectButton
extends TextButton {
    final BankWindow window;

    public DepositMultiSelectButton(BankWindow window) {
        this.window = window;
        // Runs inside the window constructor while the pool is still null, so the first label is
        // always the multi-select one.
        this.setLabel(window.depositedItems == null ? "\u591a\u9009" : "\u5355\u9009");
        // Creates the shared response handler as a side effect; DepositButton does nothing while
        // it is null.
        window.depositResponse = new DepositResponse(window);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        if (this.window.depositedItems == null) {
            this.enableMultiSelect();
            return;
        }
        this.disableMultiSelect();
    }

    public void enableMultiSelect() {
        // A second call while the pool exists changes nothing.
        if (this.window.depositedItems != null) return;
        this.window.depositedItems = new EntityPool();
        int i = 0;
        do {
            if (i >= this.window.bagGrid.getCount()) {
                this.setLabel("\u53d6\u6d88\u591a\u9009");
                this.window.scrollPanel.add(this.window.depositButton);
                // The response handler is registered only while the mode is on.
                GameMain.loader.registerHandler(this.window.depositResponse);
                return;
            }
            this.window.depositedItems.register((ItemSlot)this.window.bagGrid.getItem(i));
            ++i;
        } while (true);
    }

    public void disableMultiSelect() {
        if (this.window.depositedItems == null) return;
        this.setLabel("\u591a\u9009");
        // Resets the deposit button's label before hiding it, so it shows no count when shown
        // again.
        this.window.depositButton.setCount(0);
        this.window.scrollPanel.remove(this.window.depositButton);
        int i = 0;
        do {
            if (i >= this.window.bagGrid.getCount()) {
                // Nulling the pool is what returns the grid, the deposit button and BankItemGrid
                // to single-select behaviour.
                this.window.depositedItems = null;
                GameMain.loader.unregisterHandler(this.window.depositResponse.getMessageId());
                return;
            }
            this.window.depositedItems.unregister((ItemSlot)this.window.bagGrid.getItem(i));
            ++i;
        } while (true);
    }
}
