/*
 * Handles the server's reply to an equip request. It reads a one-byte status, then either
 * refreshes the equip screen on success or shows a message for each known failure code. The item
 * given to the constructor is read only to build the level-too-low message. Afterwards the handler
 * removes itself from the loader.
 */
package app.ui.equip;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.AttributeNames;
import app.model.item.EquipItem;
import net.valroza.PacketHandler;

class EquipItemResponse implements PacketHandler {
    final EquipScreen panel;
    private EquipItem item;

    public EquipItemResponse(EquipScreen panel, EquipItem item) {
        this.panel = panel;
        this.item = item;
    }

    public String getMessageId() {
        // Key under which the loader stores this handler; handle unregisters by the same key.
        return String.valueOf(30);
    }

    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader dataStream = new DataReader(stream);
            byte status = dataStream.readByte();
            // A status outside 0-7 matches no case, so nothing is shown and the screen is not
            // refreshed.
            switch (status) {
                case 0: // 装备成功
                    // The byte after a success status is read and discarded before the screen
                    // re-reads its data.
                    dataStream.readByte();

                    this.panel.initData();
                    break;
                case 1:
                    GameUtil.showMessage("装备物品不存在", 2);
                    break;
                case 2: // 该物品不是装备
                    GameUtil.showMessage("该物品不是装备", 2);
                    break;
                case 3: // 等级不足
                    // The item's grade selects a colour code that is placed in front of its name.
                    // The white codes around it return the brackets to white.
                    String itemName = "¤" + AttributeNames.getColorCode(item.getGrade()) + item.getName();
                    String str = "您等级不足，无法装备" + "¤FFFFFF" + "『" + itemName + "¤FFFFFF" + "』";
                    GameUtil.showMessage(str, 2);
                    break;
                case 4: // 失败
                    GameUtil.showMessage("装备卸载失败", 2);
                    break;
                case 5:
                    GameUtil.showMessage("背包已满", 2);
                    break;
                case 6: // 背包道具删除失败
                    GameUtil.showMessage("背包道具删除失败", 2);
                    break;
                case 7: // 负重过上限
                    GameUtil.showMessage("负重超过上限", 2);
                    break;
            }
            dataStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the handler is removed even when reading the reply throws.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
