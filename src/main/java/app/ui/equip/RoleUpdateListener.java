/*
 * On each card selection, stores the card's index and shows loading. It then starts fresh requests
 * for stats, equipped slots and bag contents, and clears the slot panel.
 */
package app.ui.equip;

import app.ui.skilltree.MercenarySelectListener;
import app.ui.skilltree.MercenaryCard;
import audio.SoundEffects;

class RoleUpdateListener implements MercenarySelectListener {
    private boolean initialized;
    final EquipScreen panel;

    RoleUpdateListener(EquipScreen panel) {
        this.panel = panel;
    }

    public void onSelected(MercenaryCard card) {
        panel.owner.level = panel.equipPanel.indexOfCard(card);
        panel.owner.showLoading();
        panel.resetReady();
        // The first selection is silent. Every later selection plays the sound.
        if (!this.initialized) {
            this.initialized = true;
        } else {
            SoundEffects.playSound((byte) 4, 1);
        }
        // Each call replaces the previous objects, so replies are read into the newest ones.
        panel.attributes = new ProfessionInfo(panel, card.getData().getId());
        panel.slots = new ItemListLoader(panel, card.getData().getId());
        panel.pendingItems = new ItemBag(panel);
        panel.extraPanel.clearItems();
        panel.extraPanel.clearSelection();
    }
}
