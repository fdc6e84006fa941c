/*
 * A column of six equipment slots, 47 pixels apart, that tracks one selected slot and reports
 * events to a SlotListener. A press selects the slot under it, reports a reclick if that slot was
 * already selected, or clears the selection when it lands outside every slot. A release inside the
 * selected slot reports onSlotChosen, so a single tap on a new slot both selects and chooses it.
 * Items are routed to slots by slot type rather than by array position.
 */
package app.ui.skilltree;

import app.model.item.EquipItem;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class EquipSlotGroup extends BaseView {
    private EquipSlot selected;
    private SlotListener listener;
    private final int slotSpacing = 47;
    private EquipSlot[] slots;

    public EquipSlotGroup() {
        String[] titles = new String[]{"武器", "副手", "头盔", "盔甲", "靴子", "饰品"};
        // Types pair with titles by index, so the second slot on screen takes type 3 and the
        // fourth takes type 2; every lookup goes by type.
        byte[] types = new byte[]{0, 3, 1, 2, 4, 5};
        this.slots = new EquipSlot[titles.length];

        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = new EquipSlot(titles[i], types[i]);
        }

        // The height is six slots at 47 pixels each, 282 pixels in all; the width comes from the
        // first slot.
        this.setBounds(super.anchorX, super.anchorY, this.slots[0].getSpan(), this.slots.length * 47, super.align);
    }

    /**
     * Returns null when no slot has the given type.
     */
    public EquipSlot findSlotByType(int type) {
        for(int i = 0; i < this.slots.length; ++i) {
            if(this.slots[i].getSlotType() == type) {
                return this.slots[i];
            }
        }

        return null;
    }

    /**
     * Pressing the selected slot again reports a reclick, so the listener must be set by then.
     * Pressing another slot moves the selection, and pressing outside every slot clears the
     * selection.
     */
    @Override
    public void handlePress(int x, int y) {
        boolean hit = false;

        for(int i = 0; i < this.slots.length; ++i) {
            if(this.slots[i].contains(x, y)) {
                if(this.selected == this.slots[i]) {
                    this.listener.onSlotReclicked(this.selected);
                } else {
                    if(this.selected != null) {
                        this.selected.setSelected(false);
                    }

                    this.slots[i].setSelected(true);
                    this.selected = this.slots[i];
                }

                hit = true;
                break;
            }
        }

        if(!hit && this.selected != null) {
            this.selected.setSelected(false);
            this.selected = null;
        }

    }

    public void setSlotItem(EquipItem item, int type) {
        // Null items and types outside 0 to 5 are ignored. The six types are exactly 0 through 5,
        // so every accepted type finds its slot.
        if(item != null && type >= 0 && type <= this.slots.length - 1) {
            for(int i = 0; i < this.slots.length; ++i) {
                if(this.slots[i].getSlotType() == type) {
                    this.slots[i].setItem(item);
                    return;
                }
            }

        }
    }

    public void setListener(SlotListener listener) {
        this.listener = listener;
    }

    @Override
    public void paint(Graphics g) {
        for(int i = 0; i < this.slots.length; ++i) {
            // Slot i is laid out with its top at this group's top plus i × 47, so the third slot
            // starts 94 pixels down.
            this.slots[i].setPosition(this.getDrawX(), this.getTop() + i * 47, 17);
            this.slots[i].paint(g);
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        // A release counts only when it lands inside the slot that is currently selected, so
        // moving off the slot before release cancels the choice. A missing listener is skipped
        // here.
        if(this.selected != null && this.selected.contains(x, y) && this.listener != null) {
            this.listener.onSlotChosen(this.selected);
        }

    }

    public void clearSelection() {
        if(this.selected != null) {
            this.selected.setSelected(false);
        }

        this.selected = null;
    }

    public EquipSlot getSelected() {
        return this.selected;
    }

    public void clearItems() {
        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i].clearItem();
        }

    }

    @Override
    public void onDestroy() {
        // Each slot is released in turn, which runs that slot's own onDestroy cleanup.
        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i].releaseResources();
        }

    }
}
