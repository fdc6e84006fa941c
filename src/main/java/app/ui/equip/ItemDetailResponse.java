/*
 * Parses the detailed equipment reply for the player's own character into the loader's six-entry
 * items array, then notifies the screen. Status 0 carries a header, which is skipped, then a count
 * of entries. Each entry is led by a flag byte, and only flagged entries carry an item and its
 * slot index. Statuses 1 and 2 show a message about the target instead.
 */
package app.ui.equip;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.item.EquipItem;
import net.valroza.PacketHandler;

class ItemDetailResponse implements PacketHandler {
    final ItemListLoader loader;

    ItemDetailResponse(ItemListLoader loader) {
        this.loader = loader;
    }

    public String getMessageId() {
        return String.valueOf(43);
    }

    public void handle(ByteArrayInputStream stream) {
        DataReader dataStream = new DataReader(stream);
        try {
            // Status 0 carries data; 1 and 2 only show a message; any other status shows nothing.
            switch (dataStream.readByte()) {
                case 0:
                    // Header of one string, two bytes and fourteen shorts. These are read only to
                    // move past them.
                    dataStream.readUTF();
                    dataStream.readByte();
                    dataStream.readByte();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    dataStream.readShort();
                    // The count is a signed byte, so a value above 127 reads negative and the loop
                    // runs zero times.
                    int count = dataStream.readByte();
                    for (int i = 0; i < count; ++i) {
                        int bad = dataStream.readByte();
                        // A zero flag marks an empty entry with no further bytes, so the next byte
                        // read is the next entry's flag.
                        if (bad != 0) {
                            EquipItem item = new EquipItem();
                            // The slot index comes from the stream, not from the item's part. An
                            // index outside 0-5 throws, which skips onItemsLoaded and leaves
                            // loaded false.
                            byte pos = dataStream.readByte();
                            item.setRefine(dataStream.readByte());
                            item.setName(dataStream.readUTF());
                            // The icon is named by its int written in decimal, for example 1203
                            // becomes "1203".
                            item.setIconName(String.valueOf(dataStream.readInt()));
                            item.setBound(dataStream.readByte());
                            item.setPart(dataStream.readByte());
                            item.setJob(dataStream.readByte());
                            // Masking with 0xFF reads the level unsigned, so a byte of -56 gives
                            // level 200.
                            item.setLevel(dataStream.readByte() & 0xFF);
                            item.setStars(dataStream.readByte());
                            item.setQuality(dataStream.readByte());
                            item.setSerial(dataStream.readInt());
                            item.setStrength(dataStream.readShort());
                            item.setAgility(dataStream.readShort());
                            item.setIntellect(dataStream.readShort());
                            item.setVitality(dataStream.readShort());
                            item.setAttack(dataStream.readShort());
                            item.setDefense(dataStream.readShort());
                            item.setMagicAttack(dataStream.readShort());
                            item.setMagicDefense(dataStream.readShort());
                            item.setHit(dataStream.readShort());
                            item.setDodge(dataStream.readShort());
                            item.setCrit(dataStream.readShort());
                            item.setSpeed(dataStream.readShort());
                            item.setHealth(dataStream.readShort());
                            item.setMagic(dataStream.readShort());
                            item.setDurability(dataStream.readShort());
                            item.setMaxDurability(dataStream.readShort());
                            item.refresh();
                            loader.items[pos] = item;
                        }
                    }
                    // Runs before loaded is set below, so during this callback the loader still
                    // reports loaded as false.
                    loader.owner.onItemsLoaded(loader);
                    break;
                case 1:
                    GameUtil.showMessage("目标对象不在线", 2);
                    break;
                case 2:
                    GameUtil.showMessage("目标对象查看功能未开启", 2);
                    break;
            }
            // Set for every status alike, as long as no read threw.
            loader.loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on success and on exceptions alike, so the handler never stays registered.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
