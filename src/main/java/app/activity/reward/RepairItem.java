/*
 * Equipment item tied to a RepairScreen, either built empty so a handler can fill it or copied
 * from an existing EquipItem, with its owner name stored separately.
 */
package app.activity.reward;

import app.model.item.EquipItem;

class RepairItem extends EquipItem {
    private String name;
    final RepairScreen owner;

    public RepairItem(RepairScreen repairScreen) {
        super();
        this.owner = repairScreen;
    }

    public RepairItem(RepairScreen repairScreen, EquipItem equipItem) {
        super(equipItem);
        this.owner = repairScreen;
    }

    public void setOwnerName(String str) {
        this.name = str;
    }
}
