/*
 * Handles reply 252 to a sacrifice request. Before reading, it unregisters itself and pops the
 * screen pushed by SacrificeRequest, so it runs once per request. Result 0 removes the sacrificed
 * unit, resets the forge and reloads configuration. It then opens a selection dialog with the two
 * items and the required count from the reply. Results 1 to 9 each show their own message, and any
 * other value shows a generic failure message.
 */
package app.sacrifice.forge;

import app.data3.GameConfig;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.model.data.Equipment;
import app.model.item.EquipItem;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import net.valroza.PacketHandler;

class SacrificeReplyHandler implements PacketHandler {
    private Equipment equip;
    final ForgeDialog owner;

    public SacrificeReplyHandler(ForgeDialog forge, Equipment equip) {
        this.owner = forge;
        this.equip = equip;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(252);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        // Unregistering before parsing means a malformed reply still leaves no handler registered.
        GameMain.loader.unregisterHandler(this.getMessageId());
        GameUtil.popScreen();

        try {
            DataReader dis = new DataReader(stream);

            // The leading byte is skipped; the result code follows.
            dis.readByte();
            byte opcode = dis.readByte();
            if (opcode == 0) {
                // The sacrificed unit leaves the team. This is still the field; the local declared
                // below shadows it from that point on.
                GameScreen.world.dismiss(this.equip.getId());
                this.owner.reset();
                GameConfig.loadConfig();
                SoundEffects.playSound((byte) 10, 1);
                // On success, the reply body holds two item records (id, name, price, level)
                // followed by an int count.
                EquipItem equip = new EquipItem();
                equip.setId(dis.readInt());
                equip.setName(dis.readUTF());
                equip.setBasePrice(dis.readInt());
                equip.setLevel(dis.readByte());
                equip.refresh();
                Item confirmed = new Item();
                confirmed.setId(dis.readInt());
                confirmed.setName(dis.readUTF());
                confirmed.setBasePrice(dis.readInt());
                confirmed.setLevel(dis.readByte());
                confirmed.refresh();
                int strengthenNeeded = dis.readInt();

                Vector equips = new Vector();
                equips.addElement(equip);
                equips.addElement(confirmed);
                // The owner's host count is passed in as the dialog's owner id.
                GameMain.switchScene(new MercenarySelectDialog(this.owner.host.getCount(),
                                                              equips, strengthenNeeded));
            } else if (opcode == 1) {
                GameUtil.showMessage("NPC不存在", 2);
            } else if (opcode == 2) {
                GameUtil.showMessage("你离的太远了", 2);
            } else if (opcode == 3) {
                GameUtil.showMessage("没有献祭功能", 2);
            } else if (opcode == 4) {
                GameUtil.showMessage("道具键值错误", 2);
            } else if (opcode == 5) {
                GameUtil.showMessage("道具类型不是装备", 2);
            } else if (opcode == 6) {
                GameUtil.showMessage("佣兵键值错误", 2);
            } else if (opcode == 7) {
                // Code 7, for example, reports a full bag; no further bytes are read for any
                // failure code.
                GameUtil.showMessage("您的背包满了，快去扩充背包吧！", 2);
            } else if (opcode == 8) {
                GameUtil.showMessage("祭品佣兵等级不能小于装备等级", 2);
            } else if (opcode == 9) {
                GameUtil.showMessage("您的金币不足", 2);
            } else {
                GameUtil.showMessage("献祭失败", 2);
            }

            dis.close();
        } catch (Exception e) {
            // The screen has already been popped, so a read failure only loses the result.
            e.printStackTrace();
        }
    }
}
