/*
 * Scrollable grid of recharge rows that opens the amount dialog for a tapped row. A row is marked
 * on press and unmarked once hasMovedPast reports the drag. It is bought only when the release
 * lands back inside it, and a scroll bar follows the offset.
 */
package app.shop.net;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.shop.select.AmountDialog;
import app.ui.layout.GridList;
import audio.SoundEffects;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

class RechargeSelector extends GridList {
    final RechargePanel panel;
    private RechargeRow selectedRow;
    private ProgressBar scrollBar;

    public RechargeSelector(RechargePanel panel, int x, int y, int width, int height, int align) {
        super(x, y, width, height, align);
        this.panel = panel;
        setGapX(8);
        setGapY(24);
        scrollBar = new ProgressBar(getY() - 24);
    }

    private void openPurchase(Item item) {
        // The dialog opens at the panel's draw position. Its callback carries this item's id, so
        // the purchase request names the row picked here.
        AmountDialog dialog = new AmountDialog(item, panel.getDrawX(), panel.getDrawY(), 368, 3);
        dialog.setLevel((byte) 2);
        dialog.setCallback(new PurchaseCallback(panel, item.getId()));
        GameMain.switchScene(dialog);
    }

    @Override
    public void handlePress(int x, int y) {
        super.handlePress(x, y);
        // A row is marked only when isScrolling() reports true after the base handler runs. If
        // itemAt finds no row, selectedRow is null and nothing is marked.
        if (isScrolling()) {
            selectedRow = ((RechargeRow) itemAt(x, y));
            if (selectedRow != null) {
                selectedRow.setSelected(true);
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (!isEmpty()) {
            scrollBar.setPosition(getLeft(), getDrawY(), 3);
            scrollBar.updateBar(getTop(), firstItem().getTop(), contentHeight(), getY(), getScrollOffset());
            scrollBar.paint(g);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        super.handleRelease(x, y);
        // Every release clears the marked row. Only a row that is still selected and under the
        // release point opens the purchase.
        if (selectedRow != null && selectedRow.isSelected() && selectedRow.containsTouch(x, y)) {
            SoundEffects.playSound((byte) 4, 1);
            selectedRow.setSelected(false);
            openPurchase(selectedRow.getItem());
            selectedRow = null;
        } else if (selectedRow != null) {
            selectedRow.setSelected(false);
            selectedRow = null;
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        super.handleDrag(x, y);
        if (hasMovedPast(y) && selectedRow != null) {
            selectedRow.setSelected(false);
            selectedRow = null;
        }
        // The scroll bar's timer restarts on each drag while the list scrolls.
        if (isScrolling()) {
            scrollBar.startTimer();
        }
    }
}
