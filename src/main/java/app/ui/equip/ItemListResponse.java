/*
 * Parses the equipment reply for another mercenary into the loader's six-entry items array. Status
 * 0 carries a header, which is skipped, then a count of items. Each item's fields come in a
 * different order from ItemDetailResponse and include a base price. Each item goes into the slot
 * named by its own part. Only status 0 notifies the screen and sets loaded; any other status
 * leaves loaded false.
 */
package app.ui.equip;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import data.stream.DataReader;
import app.model.item.EquipItem;
import net.valroza.PacketHandler;

class ItemListResponse implements PacketHandler {
    final ItemListLoader loader;

    ItemListResponse(ItemListLoader loader) {
        this.loader = loader;
    }

    public String getMessageId() {
        return String.valueOf(36);
    }

    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader dataStream = new DataReader(stream);
            switch (dataStream.readByte()) {
                case 0:
                    // Header of two strings, one byte and fourteen shorts, read only to move past
                    // them.
                    dataStream.readUTF();
                    dataStream.readUTF();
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
                    // Signed byte, so a count above 127 reads negative and no items are read.
                    int count = dataStream.readByte();
                    for (int i = 0; i < count; ++i) {
                        EquipItem item = new EquipItem();
                        item.setSerial(dataStream.readInt());
                        item.setName(dataStream.readUTF());
                        item.setQuality(dataStream.readByte());
                        // Masking with 0xFF keeps the level unsigned: a byte of -1 gives 255.
                        item.setLevel(dataStream.readByte() & 0xFF);
                        item.setIconName(String.valueOf(dataStream.readInt()));
                        item.setStars(dataStream.readByte());
                        item.setBound(dataStream.readByte());
                        // Only this reply carries a base price.
                        item.setBasePrice(dataStream.readShort());
                        item.setPart(dataStream.readByte());
                        item.setJob(dataStream.readByte());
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
                        // Refine comes near the end of each record here, but third in
                        // ItemDetailResponse. Reordering either parser breaks every later field.
                        item.setRefine(dataStream.readByte());
                        item.setDurability(dataStream.readShort());
                        item.setMaxDurability(dataStream.readShort());
                        item.refresh();
                        // The item's part is the array index, so it must be 0-5 or the read aborts
                        // with an exception. Two items with the same part leave only the later
                        // one.
                        loader.items[item.getPart()] = item;
                    }
                    dataStream.close();
                    // The screen is notified before loaded becomes true.
                    loader.owner.onItemsLoaded(loader);
                    loader.loaded = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing throws.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
