/*
 * A button that unequips the slot currently selected in the slot panel. It acts only when a slot
 * is selected and holds an item; otherwise it only plays the sound.
 */
package app.ui.equip;

import app.ui.skilltree.EquipSlot;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class UnequipButton extends TextButton {
    final EquipScreen panel;

    public UnequipButton(EquipScreen panel) {
        this.panel = panel;
        setLabel("解除");
    }

    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        EquipSlot slot = this.panel.extraPanel.getSelected();
        if (slot != null && slot.getItem() != null) {
            this.panel.unequipSlot(slot);
        }
    }
}
