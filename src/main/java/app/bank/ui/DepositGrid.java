/*
 * Scrolling grid of a BankPanel's items that turns a tap on a slot into either a selection toggle
 * or an item detail window, and draws a scroll bar above the content. A tap is tracked from press
 * to release in the pressed field. Press marks the slot, a drag past the threshold cancels it, and
 * a release inside the same slot acts on it.
 */
package app.bank.ui;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.shop.select.ItemWindow;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.GridList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class DepositGrid
extends GridList {
    final BankPanel owner;
    /**
     * Slot under the current press; null when no tap is pending.
     */
    private ItemSlot pressed;
    private ProgressBar progressBar;

    public DepositGrid(BankPanel owner, int x, int y, int width, int height, int padding) {
        super(x, y, width, height, padding);
        this.owner = owner;
        super.setGapX(8);
        super.setGapY(24);
        // The bar sits 24 pixels above the grid's top.
        this.progressBar = new ProgressBar(this.getY() - 24);
    }

    /**
     * With a selection pool the tap toggles the slot and updates the select-all button's count.
     * Otherwise it opens an ItemWindow for the item in the owner screen's mode, whose close
     * callback resets the panel's selection.
     */
    private void depositItem(ItemSlot slot) {
        if (this.owner.selection != null) {
            if (slot.isSelected()) {
                this.owner.selection.deactivate(slot);
            } else {
                this.owner.selection.activate(slot);
            }
            this.owner.selectAllButton.setCount(this.owner.selection.getActive().size());
            return;
        }
        ItemWindow window = new ItemWindow(this.owner.owner.getMode(), slot.getItem(), this.owner.getDrawX(), this.owner.getDrawY(), 3);
        window.setListener(new CloseCallback(this.owner));
        GameMain.switchScene(window);
    }

    @Override
    public void handlePress(int x, int y) {
        super.handlePress(x, y);
        if (!this.isScrolling()) return;
        // itemAt can return null, e.g. on the gap between slots, leaving no tap pending.
        this.pressed = (ItemSlot)this.itemAt(x, y);
        if (this.pressed == null) return;
        this.pressed.setPressed(true);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // The bar is skipped when empty, since firstItem would have nothing to measure.
        if (this.isEmpty()) return;
        this.progressBar.setPosition(this.getLeft(), this.getDrawY(), 3);
        // Bar position comes from the first item's top relative to the grid top, the total content
        // height and the current scroll offset.
        this.progressBar.updateBar(this.getTop(), this.firstItem().getTop(), this.contentHeight(), this.getY(), this.getScrollOffset());
        this.progressBar.paint(g);
    }

    @Override
    public void handleRelease(int x, int y) {
        super.handleRelease(x, y);
        if (this.pressed == null) return;
        // Acts only if the slot is still pressed (not cancelled by a drag) and the release lands
        // inside that same slot.
        if (!this.pressed.isPressed()) return;
        if (!this.pressed.containsTouch(x, y)) return;
        SoundEffects.playSound((byte)4, 1);
        this.pressed.setPressed(false);
        this.depositItem(this.pressed);
        // Cleared so a later release without a new press does nothing.
        this.pressed = null;
    }

    @Override
    public void handleDrag(int x, int y) {
        super.handleDrag(x, y);
        // Moving past the drag threshold turns the tap into a scroll and drops the pending slot.
        if (this.hasMovedPast(y) && this.pressed != null) {
            this.pressed.setPressed(false);
            this.pressed = null;
        }
        if (!this.isScrolling()) return;
        // The bar's timer is restarted on every drag while scrolling.
        this.progressBar.startTimer();
    }
}
