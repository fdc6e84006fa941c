/*
 * Handler for message id 100, which adds an item to one side of the trade. It reads a status byte.
 * On 0 it reads a player id and a full item record through readItem, then files the item in
 * tradeList when the id is the local world id and in bagList otherwise. Statuses 1 to 4 show a
 * not-tradable message, and any other status does nothing.
 */
package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.game3.GameScreen;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class ItemReceiveHandler implements PacketHandler {
    final TradePanel owner;

    ItemReceiveHandler(TradePanel owner) {
        this.owner = owner;
    }

    /**
     * Reads one item record in a fixed order: id, name, type, quality, count, level, stars, a
     * short, a flag byte, bind state and description. For type 7 an equipment block follows, and
     * it must be read in exactly this order or every later field is misread.
     */
    private Item readItem(DataReader dataReader) throws IOException {
        int id = dataReader.readInt();
        String string = dataReader.readUTF();
        byte type = dataReader.readByte();
        // Masking with 255 reads the byte as unsigned, so a raw byte of -1 gives a quality of 255
        // rather than -1; the flag below is read the same way.
        int quality = dataReader.readByte() & 255;
        int count = dataReader.readInt();
        byte level = dataReader.readByte();
        byte star = dataReader.readByte();
        short cd = dataReader.readShort();
        int flag = dataReader.readByte() & 255;
        byte bindState = dataReader.readByte();
        String itemDescription = dataReader.readUTF();

        Item item = null;
        // 类型 7 附带装备属性
        if (type == 7) {
            // Only type 7 yields an EquipItem. Every other type falls through to a plain Item
            // below, and the common fields are then set on either kind.
            item = new EquipItem();
            EquipItem equipment = (EquipItem) item;

            equipment.setJob(dataReader.readByte());
            equipment.setLevelReq(dataReader.readByte());
            equipment.setAttack(dataReader.readShort());
            equipment.setDefense(dataReader.readShort());
            equipment.setHealth(dataReader.readShort());
            equipment.setMagic(dataReader.readShort());
            equipment.setSpeed(dataReader.readShort());
            equipment.setLuck(dataReader.readShort());
            equipment.setHit(dataReader.readShort());
            equipment.setDodge(dataReader.readShort());
            equipment.setCrit(dataReader.readShort());
            equipment.setMagicAttack(dataReader.readShort());
            equipment.setMagicDefense(dataReader.readShort());
            equipment.setWeight(dataReader.readShort());
            equipment.setDurability(dataReader.readShort());
            equipment.setRange(dataReader.readShort());
            equipment.setSlot(dataReader.readByte());
        }

        if (item == null) {
            item = new Item();
        }
        item.setId(id);
        item.setName(string);
        item.setType(type);
        item.setQuality(quality);
        item.setCount(count);
        item.setLevel(level);
        item.setStars(star);
        // The short read into cd is stored as the item's value.
        item.setValue(cd);
        item.setFlag((byte) flag);
        item.setBound(bindState);
        item.setDescription(itemDescription);
        // refresh() runs only after all fields are set.
        item.refresh();

        return item;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(100);
    }

    @Override
    public void handle(ByteArrayInputStream inputStream) {
        try {
            DataReader dataReader = new DataReader(inputStream);
            switch (dataReader.readByte()) {
                case 0: {
                    int playerId = dataReader.readInt();
                    Item item = readItem(dataReader);
                    if (playerId == GameScreen.world.id) {
                        owner.tradeList.addMail(item);
                    } else {
                        owner.bagList.addMail(item);
                    }
                }
                break;
                case 1:
                case 2:
                case 3:
                case 4: {
                    GameUtil.showMessage("该物品不能交易", 2);
                }
                break;
            }
            dataReader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
