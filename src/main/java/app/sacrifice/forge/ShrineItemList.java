/*
 * Opens an item detail scene for whatever item is dropped onto this slot list, which is laid out
 * with 8-pixel column gaps and 12-pixel row gaps.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import app.shop.select.DragSlotPanel;
import audio.SoundEffects;
import game.slot.Slot;

class ShrineItemList extends DragSlotPanel {

    final MercenarySelectDialog dialog;

    public ShrineItemList(MercenarySelectDialog dialog, int x, int y, int width, int height, int align) {
        super(x, y, width, height, align);
        this.dialog = dialog;
        setGapX(8);
        setGapY(12);
    }

    /**
     * The sound plays even for an empty slot. Only a slot that holds an item builds a request from
     * that item's id and switches to an ItemLoader scene for it.
     */
    @Override
    protected void onItemDropped(Slot dragEvent) {
        SoundEffects.playSound((byte) 4, 1);
        if (dragEvent.getItem() != null) {
            ItemListRequest dataRequest = new ItemListRequest(dragEvent.getItem().getId());
            ItemLoader screen = new ItemLoader(dataRequest);
            GameMain.switchScene(screen);
        }
    }
}
