/*
 * Scrollable grid of BlockSlot cells for BackpackScreen, with a scroll indicator. A tap is tracked
 * across three calls: handlePress records the slot under the finger, handleDrag drops it once the
 * finger has moved too far, and handleRelease acts only if the release lands inside the same
 * enabled slot. What a tap does depends on the screen's mode, which is read through the owner
 * chain.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import app.game2.GameMain;
import app.ui.cards.BlockSlot;
import app.ui.cards.StarCard;
import app.ui.layout.GridList;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

class ItemGrid extends GridList {
    
    private ProgressBar highlight;
    private BlockSlot selected;
    
    final ItemListPanel owner;
    public ItemGrid(ItemListPanel owner, int width, int height) {
        super(width, height);
        
        this.owner=owner;
        
        setGapX(8);
        setGapY(12);
        highlight = new ProgressBar(getY() * 6 / 7);
    }

    public void addEntry(Item item) {
    	BlockSlot slot = new BlockSlot();
        slot.setCard(new StarCard(item));
        addItem(slot);
    }

    private void moveItem(BlockSlot b) {
        // In batch mode a tap toggles the slot in or out of the screen's pool instead of opening
        // anything.
        if (owner.owner.owner.savedItems != null) {
            if (b.isChecked()) {
                owner.owner.owner.savedItems.deactivate(b);
            } else {
                owner.owner.owner.savedItems.activate(b);
            }
        } else {
        	// Outside batch mode, a tap opens an item view whose only extra button is a
        	// SlotIncludeButton for this slot.
        	AbstractToggle[] buttons = { new SlotIncludeButton(owner.owner.owner, b) };
            GameMain.switchScene(new ItemLoader(new ItemListRequest(b.getItem().getId()), buttons));
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // The indicator is drawn only when at least one slot exists, because its position uses
        // firstItem.
        if (!isEmpty()) {
            highlight.setPosition(getLeft(), getDrawY(), 3);
            highlight.updateBar(getTop(), firstItem().getTop(), contentHeight(), getY(), getScrollOffset());
            highlight.paint(g);
        }
    }

    @Override
    public void handlePress(int x, int y) {
        super.handlePress(x, y);
        if (isScrolling()) {
            // A slot is picked only when the base class reports isScrolling after handling the
            // press.
            selected = (BlockSlot) itemAt(x, y);
            if (selected != null) {
                selected.setSelected(true);
            }
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        super.handleRelease(x, y);
        if (selected != null && selected.isEnabled() && selected.containsTouch(x, y)) {
            SoundEffects.playSound((byte) 4, 1);
            selected.setSelected(false);
            moveItem(selected);
            selected = null;
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        super.handleDrag(x, y);
        if (hasMovedPast(y) && selected != null) {
            selected.setSelected(false);
            selected = null;
        }
        if (isScrolling()) {
            // Each drag while scrolling restarts the indicator's timer.
            highlight.startTimer();
        }
    }
}
