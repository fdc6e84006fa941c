/*
 * Handles taps on bag cells. A tap on an equip item opens a PackDialog for wearing it, and a view
 * opens the item's detail panel. slotOf maps the item's part to the equipped slot it would
 * replace. That slot's item, if any, decides which dialog variant is built.
 */
package app.ui.equip;

import app.ui.cell.Cell;
import app.grid.CellListener;
import app.ui.cards.BlockSlot;
import app.ui.pack.PackDialog;
import app.shop.select.MainPanel;
import app.model.item.EquipItem;
import app.model.item.Item;
import app.game2.GameMain;
import audio.SoundEffects;

class SkillRangeHandler implements CellListener {
    final EquipScreen panel;

    SkillRangeHandler(EquipScreen panel) {
        this.panel = panel;
    }

    public void onSelect(Cell c) {
        SoundEffects.playSound((byte) 4, 1);
        BlockSlot slot = (BlockSlot) c;
        if (slot.hasCard()) {
            Item item = slot.getCard().getItem();
            // Only items of type 7, which are then cast to EquipItem, open a dialog. Any other
            // card only plays the sound.
            if (item.getType() == 7) {
                EquipItem equipItem = (EquipItem) item;
                int posIndex = slotOf(equipItem.getPart());
                // The slot found by type must exist, since its item is read without a null check.
                EquipItem equippedItem = this.panel.extraPanel.findSlotByType(posIndex).getItem();
                int currentType = this.panel.equipPanel.getSelected().getData().getId();
                // Four variants. Another character's card adds its id first, and an occupied slot
                // adds the slot index as a byte.
                if (this.panel.equipPanel.getSelected().isMine()) {
                    if (equippedItem != null) {
                        // The dialog sits 24 pixels right of the cell's x and 24 above its bottom.
                        this.panel.activeWindow = new PackDialog(equipItem.getId(), (byte) posIndex, slot.getX() + 24, slot.getBottom() - 24, 24);
                    } else {
                        this.panel.activeWindow = new PackDialog(equipItem.getId(), slot.getX() + 24, slot.getBottom() - 24, 24);
                    }
                } else if (equippedItem != null) {
                    this.panel.activeWindow = new PackDialog(currentType, equipItem.getId(), (byte) posIndex, slot.getX() + 24, slot.getBottom() - 24, 24);
                } else {
                    this.panel.activeWindow = new PackDialog(currentType, equipItem.getId(), slot.getX() + 24, slot.getBottom() - 24, 24);
                }
            }
        }
    }

    /**
     * The slot (0 weapon, 1 helmet, 2 armour, 3 off-hand, 4 boots, 5 accessory) of a part as the
     * bag numbers it (1-9 weapons, 10-13 off-hand, 14-15 helmet, 16-17 armour, 18-19 boots, 20-23
     * accessory: the forge's categories).
     */
    private static int slotOf(int part) {
        // Part 12 fails the test below 10 but passes the one below 14, giving slot 3. Part 21
        // passes none of the tests and gives 5. Parts of 0 or below give 0, and parts of 24 or
        // more give 5.
        return part < 10 ? 0 : part < 14 ? 3 : part < 16 ? 1 : part < 18 ? 2 : part < 20 ? 4 : 5;
    }

    /**
     * The detail panel opens at the screen's draw position. WindowCallback refreshes the screen
     * when it closes or acts.
     */
    public void onView(Cell c) {
        SoundEffects.playSound((byte) 4, 1);
        BlockSlot slot = (BlockSlot) c;
        if (slot.hasCard()) {
            Item item = slot.getCard().getItem();
            MainPanel panel = new MainPanel(item, this.panel.getDrawX(), this.panel.getDrawY(), 3);
            panel.setDialog(new WindowCallback(this));
            GameMain.switchScene(panel);
        }
    }
}
