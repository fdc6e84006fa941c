/*
 * Reacts to taps on equip slots. A first tap plays a sound and resets the item grid layout. A
 * repeat tap on a filled slot, with a mercenary card selected, opens an item menu beside that
 * slot. The menu's request depends on whether the card is the player's own.
 */
package app.ui.equip;

import audio.SoundEffects;
import app.ui.skilltree.SlotListener;
import app.ui.skilltree.EquipSlot;
import app.ui.skilltree.MercenaryCard;
import app.item2.ItemLoader;
import app.item.request.ByteRequest;
import app.item.request.SlotCountRequest;
import app.game2.GameMain;

class EquipListener implements SlotListener {
    final EquipScreen panel;

    EquipListener(EquipScreen panel) {
        this.panel = panel;
    }

    public void onSlotChosen(EquipSlot slot) {
        SoundEffects.playSound((byte) 4, 1);
        this.panel.itemGrid.resetLayout();
    }

    public void onSlotReclicked(EquipSlot slot) {
        SoundEffects.playSound((byte) 4, 1);
        // An empty slot, or no selected card, makes the repeat tap do nothing beyond the sound.
        if (slot.getItem() != null) {
            MercenaryCard card = this.panel.equipPanel.getSelected();
            if (card != null) {
                ItemLoader loader;
                // The player's own card sends only the slot type. Any other card also sends the
                // card's id, so the request targets that mercenary.
                if (card.isMine()) {
                    loader = new ItemLoader(new ByteRequest(slot.getSlotType()));
                    // The menu is placed 24 pixels left of the slot's left edge, at the slot's
                    // draw y.
                    loader.setLayout(slot.getLeft() - 24, slot.getDrawY(), 20);
                    GameMain.switchScene(loader);
                } else {
                    loader = new ItemLoader(new SlotCountRequest(card.getData().getId(), slot.getSlotType()));
                    loader.setLayout(slot.getLeft() - 24, slot.getDrawY(), 20);
                    GameMain.switchScene(loader);
                }
                // The callback is set after switchScene. Confirming in the menu can unequip this
                // slot.
                loader.setListener(new PickCallback(this, slot));
            }
        }
    }
}
