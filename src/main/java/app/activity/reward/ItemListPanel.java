/*
 * Wrapper view that builds an ItemGrid from the item Vector and passes touch events and removals
 * on to it. The grid is 16 pixels narrower than the panel and is placed against the panel's bottom
 * edge on each paint. Presses reach the grid only inside its bounds. Release and drag are always
 * passed on, so a tap or scroll that leaves the grid still ends.
 */
package app.activity.reward;

import app.ui.cards.BlockSlot;
import app.ui.layout.BaseView;
import app.model.item.Item;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class ItemListPanel extends BaseView {
    
    public ItemGrid itemGrid;

    final BackpackWindow owner;
    public ItemListPanel(BackpackWindow owner, Vector items, int w, int h) {
        
    	this.owner = owner;
    	
        itemGrid = new ItemGrid(this, w - 16, h);
        for (int i = 0; i < items.size(); i++) {
            // Every element must be an Item; any other type fails the cast here.
            itemGrid.addEntry((Item) items.elementAt(i));
        }
        setBounds(anchorX, anchorY, w, h, align);
    }

    @Override
    public void handlePress(int x, int y) {
        if (itemGrid.containsTouch(x, y)) {
            itemGrid.handlePress(x, y);
        }
    }

    public void removeItem(BlockSlot b) {
        itemGrid.removeItem(b);
    }

    @Override
    public void paint(Graphics g) {
        itemGrid.setPosition(getDrawX(), getBottom(), 33);
        itemGrid.paint(g);
    }

    @Override
    public void handleRelease(int x, int y) {
        itemGrid.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        itemGrid.handleDrag(x, y);
    }
}
