/*
 * Handles the reply to the equip request keyed 37. Success refreshes the screen, and each known
 * failure shows its own message. Unlike EquipItemResponse, any unknown status falls to a generic
 * failure message. The level-too-low message takes its name from the selected card's callback
 * rather than from the item alone.
 */
package app.ui.equip;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.AttributeNames;
import app.model.item.EquipItem;
import app.ui.skilltree.MercenaryCard;
import net.valroza.PacketHandler;

class EquipResponse implements PacketHandler {
    final EquipScreen panel;
    private EquipItem item;

    public EquipResponse(EquipScreen panel, EquipItem item) {
        this.panel = panel;
        this.item = item;
    }

    public String getMessageId() {
        // Key under which the loader stores this handler; the same key is unregistered at the end
        // of handle.
        return String.valueOf(37);
    }

    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader dataStream = new DataReader(stream);
            byte status = dataStream.readByte();
            switch (status) {
                case 0: // 装备成功
                    // The byte after a success status is read and discarded.
                    dataStream.readByte();

                    panel.initData();
                    break;
                case 1: // 装备失败
                    GameUtil.showMessage("装备失败", 2);
                    break;
                case 2:
                    GameUtil.showMessage("道具错误", 2);
                    break;
                case 3: // 该物品不是装备类型
                    GameUtil.showMessage("不是装备类型", 2);
                    break;
                case 4: // 佣兵信息错误
                    GameUtil.showMessage("佣兵信息错误", 2);
                    break;
                case 5: // 背包已满
                    GameUtil.showMessage("背包已满", 2);
                    break;
                case 6: // 等级不足
                    // The message needs both the selected card and its callback. If either is
                    // null, status 6 shows nothing at all.
                    MercenaryCard card = this.panel.equipPanel.getSelected();
                    System.out.println("111111 " + (card == null));
                    System.out.println("22222 " + (card == null || card.getCallback() == null));
                    if (card != null && card.getCallback() != null) {
                        String jobName = card.getCallback().getName();
                        // The grade colour code is appended right after the marker at the end of
                        // the format string, so the item name is drawn in its grade colour.
                        String itemName = AttributeNames.getColorCode(item.getGrade()) + item.getName();
                        GameUtil.showMessage("¤ffcc33" + jobName + "¤ffffff等级不足，无法装备¤" + itemName, 2);
                    }
                    break;
                case 7: // 重量过上限
                    GameUtil.showMessage("负重超过上限", 2);
                    break;
                // Any status not listed above, including negative values, ends here.
                default:
                    GameUtil.showMessage("无法装备", 2);
                    break;
            }
            dataStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the handler is removed even if reading fails.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
