/*
 * Reply handler for message 36, which RepairScreen sends once for each id in repairedIds. It reads
 * a player name, skips a fixed header and parses a list of full equipment records, keeping only
 * damaged ones in bagItems. Whatever happens, including a parse failure, it then unregisters
 * itself and sets state back to 2, so RepairScreen asks for the next id or, once the ids run out,
 * loads the bag.
 */
package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ItemListHandler implements PacketHandler {
    final RepairScreen owner;

    ItemListHandler(RepairScreen repairScreen) {
        this.owner = repairScreen;
    }

    @Override
    public String getMessageId() {
        // The id is the decimal string "36", matching the byte RepairScreen passes to sendBytes
        // for this request.
        return String.valueOf(36);
    }

    @Override
    public void handle(ByteArrayInputStream bin) {
        try {
            String playerName;
            DataReader dataInput = new DataReader(bin);
            // Only status 0 carries data; any other status skips parsing but still reaches the
            // unregister and state change below.
            switch (dataInput.readByte()) {
                case (byte) 0:
                    playerName = dataInput.readUTF();
                    // A second string, one byte and fourteen shorts follow the name and are read
                    // only to advance the stream to the item count.
                    dataInput.readUTF();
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
                    // The count is a signed byte: values 0 to 127 give that many records, and a
                    // byte read as negative makes the loop run zero times.
                    int count = dataInput.readByte();
                    for (int index = 0; index < count; index++) {
                        RepairItem equipItem = new RepairItem(this.owner);
                        // The read order must match the sender's record layout exactly; moving any
                        // read shifts every later field.
                        equipItem.setId(dataInput.readInt());
                        equipItem.setName(dataInput.readUTF());
                        equipItem.setQuality(dataInput.readByte());
                        // Masking with 0xff reads the level as unsigned, so a byte of -56 becomes
                        // level 200.
                        equipItem.setLevel(dataInput.readByte() & 0xff);
                        equipItem.setIconName(String.valueOf(dataInput.readInt()));
                        equipItem.setType(dataInput.readByte());
                        equipItem.setSubType(dataInput.readByte());
                        equipItem.setScore((int) dataInput.readShort());
                        equipItem.setStars(dataInput.readByte());
                        equipItem.setBound(dataInput.readByte());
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
                        equipItem.setSlot(dataInput.readByte());
                        equipItem.setDurability(dataInput.readShort());
                        equipItem.setMaxDurability(dataInput.readShort());
                        equipItem.setOwnerName(playerName);
                        equipItem.refresh();
                        // Items at full durability are dropped: one at 80 of 100 is kept, one at
                        // 100 of 100 is not.
                        if (equipItem.getDurability() < equipItem.getMaxDurability()) {
                            this.owner.bagItems.addElement(equipItem);
                        }
                    }
                    dataInput.close();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        GameMain.loader.unregisterHandler(getMessageId());
        this.owner.state = 2;
    }
}
