/*
 * Holds the bag items for the equip screen. Its constructor registers a MergeTask and sends
 * request 41, and items stays null until MergeTask fills it.
 */
package app.ui.equip;

import java.util.Vector;

import app.game2.GameMain;

class ItemBag {
    public Vector items;
    final EquipScreen owner;
    public MergeTask tabs;

    public ItemBag(EquipScreen panel) {
        this.owner = panel;
        this.tabs = new MergeTask(this);
        GameMain.loader.registerHandler(this.tabs);
        try {
            GameMain.loader.sendByte((byte) 41);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
