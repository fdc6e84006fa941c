/*
 * Parses the reply to message 82 into reward views for an InventoryRequest, then calls the panel's
 * applyState with that request and sets its ready flag. It serves one reply only: it unregisters
 * itself at the end, whether parsing succeeded or threw.
 */
package app.ui.skilltree;

import app.game2.GameMain;
import data.stream.DataReader;
import app.model.item.Item;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class InventoryResponseHandler implements PacketHandler {
    final InventoryRequest owner;
    private int pending;
    
    public InventoryResponseHandler(InventoryRequest request) {
        this.owner = request;
        this.pending = -1;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(82);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader reader = new DataReader(stream);
            // The entry count is a signed byte, so at most 127 entries are read and a negative
            // count reads none.
            byte count = reader.readByte();

            for(int i = 0; i < count; ++i) {
                byte type = reader.readByte();
                Item item;
                // Types 1 to 5 and 7 carry one int, type 6 carries nothing, and type 8 carries a
                // full item record; any other type adds no view.
                switch (type) {
                    case 1:
                        this.owner.items.addElement(new BoxItem(this.owner.owner, reader.readInt()));
                        break;
                    case 2:
                        this.owner.items.addElement(new MoneyItem(this.owner.owner, reader.readInt()));
                        break;
                    case 3:
                        this.owner.items.addElement(new GemItem(this.owner.owner, reader.readInt()));
                        break;
                    case 4:
                        this.owner.items.addElement(new RedPotionItem(this.owner.owner, reader.readInt()));
                        break;
                    case 5:
                        this.owner.items.addElement(new BluePotionItem(this.owner.owner, reader.readInt()));
                        break;
                    case 6:
                        this.owner.items.addElement(new LuckItem(this.owner.owner));
                        break;
                    case 7:
                        this.owner.items.addElement(new BagCountPanel(this.owner.owner, reader.readInt()));
                        break;
                    case 8:
                        item = new Item();
                        item.setType(reader.readByte());
                        item.setSlot(reader.readByte());
                        // Level and quality are masked to 0..255, while count stays a signed byte.
                        item.setLevel(reader.readByte() & 255);
                        item.setValue(reader.readInt());
                        item.setName(reader.readUTF());
                        item.setQuality(reader.readByte() & 255);
                        item.setCount(reader.readByte());
                        item.refresh();
                        this.owner.items.addElement(new ItemReward(this.owner.owner, item));
                }
            }

            // The two offsets follow the entry list, so every entry must be read in full before
            // them.
            this.owner.offsetX = reader.readInt();
            this.owner.offsetY = reader.readInt();
            reader.close();
            // applyState runs before ready is set, and neither runs if any read threw, because the
            // exception skips straight to the catch.
            this.owner.owner.applyState(this.owner);
            this.owner.owner.ready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
