/*
 * Reply handler for message 43, the first request RepairScreen sends, carrying the world name. It
 * reads the owner's name, skips a header and parses a list of optional equipment entries, adding
 * each damaged one to bagItems. After parsing, or after an exception, it unregisters itself and
 * sets state 1, so RepairScreen moves on to requesting the id list.
 */
package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ItemsReplyHandler implements PacketHandler {
    final RepairScreen owner;

    ItemsReplyHandler(RepairScreen repairScreen) {
        this.owner = repairScreen;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(43);
    }

    @Override
    public void handle(ByteArrayInputStream bin) {
        // Unlike in ItemListHandler, the reader is created outside the try block and is not closed
        // here.
        DataReader dataInput = new DataReader(bin);
        try {
            String playerName;
            switch (dataInput.readByte()) {
                case (byte) 0:
                    playerName = dataInput.readUTF();
                    // Two bytes and fourteen shorts follow the name and are read only to reach the
                    // entry count.
                    dataInput.readByte();
                    dataInput.readByte();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    dataInput.readShort();
                    int count = dataInput.readByte();
                    for (int index = 0; index < count; index++) {
                        // Each entry starts with a presence byte: zero means the entry carries
                        // nothing more and the loop moves on, while any other value means a full
                        // record follows.
                        if (dataInput.readByte() != (byte) 0) {
                            RepairItem equipItem = new RepairItem(this.owner);
                            // One byte of the record is skipped before the slot; the remaining
                            // fields arrive in a different order from the record ItemListHandler
                            // parses, and each read must stay in this order.
                            dataInput.readByte();
                            equipItem.setSlot(dataInput.readByte());
                            equipItem.setName(dataInput.readUTF());
                            equipItem.setIconName(String.valueOf(dataInput.readInt()));
                            equipItem.setSubType(dataInput.readByte());
                            equipItem.setStars(dataInput.readByte());
                            equipItem.setBound(dataInput.readByte());
                            // As in the other handler, the level byte is masked to an unsigned
                            // value from 0 to 255.
                            equipItem.setLevel(dataInput.readByte() & 0xff);
                            equipItem.setType(dataInput.readByte());
                            equipItem.setQuality(dataInput.readByte());
                            equipItem.setId(dataInput.readInt());
                            equipItem.setAttack(dataInput.readShort());
                            equipItem.setDefense(dataInput.readShort());
                            equipItem.setHealth(dataInput.readShort());
                            equipItem.setMagic(dataInput.readShort());
                            equipItem.setHit(dataInput.readShort());
                            equipItem.setDodge(dataInput.readShort());
                            equipItem.setCrit(dataInput.readShort());
                            equipItem.setToughness(dataInput.readShort());
                            equipItem.setStrength(dataInput.readShort());
                            equipItem.setAgility(dataInput.readShort());
                            equipItem.setIntellect(dataInput.readShort());
                            equipItem.setStamina(dataInput.readShort());
                            equipItem.setSpirit(dataInput.readShort());
                            equipItem.setSpeed(dataInput.readShort());
                            equipItem.setDurability(dataInput.readShort());
                            equipItem.setMaxDurability(dataInput.readShort());
                            equipItem.setOwnerName(playerName);
                            equipItem.refresh();
                            // Only items below maximum durability, such as 30 of 50, are kept for
                            // repair.
                            if (equipItem.getDurability() < equipItem.getMaxDurability()) {
                                this.owner.bagItems.addElement(equipItem);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        GameMain.loader.unregisterHandler(getMessageId());
        // State 1 is set even when the status byte was not 0 and no items were read.
        this.owner.state = 1;
    }
}
