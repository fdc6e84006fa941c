/*
 * Parses the shop list reply (message 148, sub-type 0) into an array of Item or EquipItem objects
 * and hands it to the owning ShopDialog. Each entry is read in a fixed order, with type 7 entries
 * carrying extra equipment stats, and three trailing values after the list are read and dropped.
 * Setting loaded is what lets ShopDialog's paint move on, so a parse failure leaves the dialog on
 * its loading animation.
 */
package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ShopListCallback implements PacketHandler {
    final ShopDialog owner;

    ShopListCallback(ShopDialog owner) {
        super();
        this.owner = owner;
    }
    
    public String getMessageId() {
        return String.valueOf(148);
    }

    public void handle(ByteArrayInputStream bytein) {
        try {
            DataReader rs = new DataReader(bytein);
            byte b = rs.readByte(); // 消息类型
            // Any other sub-type, such as the 1 BuyResultCallback handles, is ignored here.
            switch (b) {
                case 0:
                    String shop_name = rs.readUTF();
                    // readByte returns a signed byte, so it is masked to give a count of 0 to
                    // 255 and more than 127 items still gives a valid size.
                    int length = rs.readByte() & 0xFF;
                    Item[] arr = new Item[length];
                    for (int i = 0; i < arr.length; i++) {
                        // The entry layout differs from ResultData.readItem: the description comes
                        // after icon, flag and expiry, and there is no sale price field.
                        int id = rs.readInt();
                        String name = rs.readUTF();
                        byte c_type = rs.readByte();
                        // Quality, rank and limit are masked to 0 to 255 like the count.
                        int quality = rs.readByte() & 0xFF;
                        int rank = rs.readByte() & 0xFF;
                        int price = rs.readInt();
                        byte rarity = rs.readByte();
                        byte isNew = rs.readByte();
                        int limit = rs.readByte() & 0xFF;
                        byte tier = (byte)rs.readByte();
                        String icon = rs.readUTF();
                        // 其他信息
                        byte flag = (byte)rs.readByte();
                        int expire = rs.readInt(); // 有效期
                        String desc = rs.readUTF();
                        // 解析
                        Item m = null;
                        // Type 7 entries carry the same equipment stat block as in ResultData,
                        // read right after the description.
                        if (c_type == 7) {
                            m = new EquipItem();
                            // 装备配置
                            EquipItem eq = (EquipItem)m;
                            eq.setPart(rs.readByte());
                            eq.setQualityTier(rs.readByte());
                            // 攻防配置
                            eq.setAttack((short)rs.readShort());
                            eq.setDefense((short)rs.readShort());
                            // 附加配置
                            eq.setSpeed((short)rs.readShort());
                            eq.setLuck((short)rs.readShort());
                            eq.setHealth((short)rs.readShort());
                            eq.setMagic((short)rs.readShort());
                            eq.setCrit((short)rs.readShort());
                            eq.setDodge((short)rs.readShort());
                            eq.setBlock((short)rs.readShort());
                            eq.setPower((short)rs.readShort());
                            eq.setAgility((short)rs.readShort());
                            eq.setVitality((short)rs.readShort());
                            eq.setSpirit((short)rs.readShort());
                            eq.setEndurance((short)rs.readShort());
                            eq.setRank(rs.readByte());
                        }
                        if (m == null) {
                            m = new Item();
                        }
                        m.setId(id);
                        m.setName(name);
                        m.setType(c_type);
                        m.setQuality(quality);
                        m.setLevel(rank);
                        m.setBasePrice(price);
                        m.setRarity(rarity);
                        m.setSlot(isNew);
                        // limit becomes the stock that ShopDialog checks before opening the amount
                        // dialog; 0 leads to a limit message instead.
                        m.setStock(limit);
                        m.setFlag(flag);
                        m.setExpire(expire);
                        m.setDescription(desc);
                        m.setTier(tier);
                        m.setIconName(icon);
                        m.refresh();
                        arr[i] = m;
                    }
                    // These three values end the message and are consumed without use.
                    rs.readInt();
                    rs.readInt();
                    rs.readShort();
                    // findSelected runs before loaded is set so paint sees the chosen item as soon
                    // as it sees loaded.
                    this.owner.findSelected(arr);
                    this.owner.loaded = true;
                    break;
            }
            rs.close();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // The handler unregisters after every reply, even after a caught exception.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }	
}
