/*
 * Shows the item section of the result: a header image above a horizontal snap list of ItemCells.
 * Entries from data.items come first as plain cells, then entries from data.rewards, each marked
 * with the word_lost overlay. Press selects a cell's slot, release opens that item's detail scene
 * if the finger is still on it, and drag can cancel the selection.
 */
package app.activity.reward;

import app.model.item.Item;
import app.game2.GameMain;
import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import app.ui.layout.HorizontalSnapList;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class ItemList extends BaseView {
    private ItemSlot selectedSlot;
    final ResultContent owner;
    private ImageWidget header;
    private HorizontalSnapList list;

    public ItemList(ResultContent owner, ResultData data) {
        super();
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, 546, 144, this.align);
        this.header = new ImageWidget(this.loadBitmap("word_items.png", 7));
        // The list is 110 per entry but no wider than the view span less 32; with a span of 546, 4
        // entries give min(514, 440) = 440 and 6 give min(514, 660) = 514.
        int w = Math.min(this.getSpan()-32, (data.items.size()+data.rewards.size())*110);
        this.list = new HorizontalSnapList(w, 120);
        for (int i = 0; i < data.items.size(); i++) {
            this.list.appendItem(new ItemCell(this, (Item)data.items.elementAt(i)));
        }
        for (int i = 0; i < data.rewards.size(); i++) {
            ItemCell cell = new ItemCell(this, (Item)data.rewards.elementAt(i));
            cell.showLost();
            this.list.appendItem(cell);
        }
    }

    public void handlePress(int x, int y) {
        if (this.list.containsTouch(x, y)) {
            this.list.handlePress(x, y);
            ItemCell cell = (ItemCell)this.list.findChildAt(x, y);
            // Cells without an item are never selected.
            if (cell != null && cell.cellView != null && cell.cellView.getItem() != null) {
                this.selectedSlot = cell.cellView;
                this.selectedSlot.setSelected(true);
            }
        }
    }

    public void paint(Graphics g) {
        this.header.setPosition(this.getX(), this.getTop(), 20);
        this.header.paint(g);
        this.list.setPosition(this.getX()+16, this.getBottom(), 36);
        this.list.paint(g);
    }

    public void handleRelease(int x, int y) {
        this.list.handleRelease(x, y);
        // The selection is cleared on every release, whether or not a scene was opened.
        if (this.selectedSlot != null) {
            if (this.selectedSlot.isEnabled() && this.selectedSlot.containsTouch(x, y)) {
                GameMain.switchScene(new ItemLoader(new ItemListRequest(this.selectedSlot.getItem().getId())));
            }
            this.selectedSlot.setSelected(false);
        }
    }

    public void handleDrag(int x, int y) {
        this.list.handleDrag(x, y);
        if (this.selectedSlot != null && this.selectedSlot.isEnabled() && this.list.hasChildAt(8)) {
            this.selectedSlot.setSelected(false);
        }
    }
    
    protected void onDestroy() {
        this.list.releaseResources();
    }
}
