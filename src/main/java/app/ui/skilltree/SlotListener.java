/*
 * Gets EquipSlotGroup's slot events: a release on the selected slot, and a new press on the slot
 * that is already selected.
 */
package app.ui.skilltree;

public interface SlotListener {

    public void onSlotChosen(EquipSlot slot);

    public void onSlotReclicked(EquipSlot slot);

}
