/*
 * One cell of the result screen's item strip: it wraps an ItemSlot showing one item and can
 * overlay a marker image on it.
 */
package app.activity.reward;

import app.model.item.Item;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ItemCell extends BaseView {
    public ItemSlot cellView = new ItemSlot();
    private Image lostImage;
    final ItemList owner;
    
    public ItemCell(ItemList owner, Item item) {
        super();
        this.owner = owner;
        this.cellView.setItem(item);
        // The cell is 16 wider than the slot's span.
        this.setBounds(this.anchorX, this.anchorY, this.cellView.getSpan()+16, this.cellView.getY(), this.align);
    }

    public void paint(Graphics g) {
        // The slot is repositioned at the cell's draw point on every paint, so moving the cell in
        // the list moves the slot with it.
        this.cellView.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.cellView.paint(g);
        // lostImage stays null until showLost is called, so ordinary cells draw no overlay.
        if (this.lostImage != null) {
            g.drawImage(this.lostImage, this.cellView.getDrawX(), this.cellView.getDrawY(), 3);
        }
    }
    
    public void showLost() {
        this.lostImage = this.loadBitmap("word_lost.png", 7);
    }
    
    protected void onDestroy() {
        this.cellView.releaseResources();
    }
}
