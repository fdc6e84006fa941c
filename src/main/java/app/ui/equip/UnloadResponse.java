/*
 * Handles the reply to the unload request keyed 38. Status 0 refreshes the screen, and statuses
 * 1-4 each show a failure message. Any other status is ignored. The handler unregisters itself
 * whether or not reading succeeds.
 */
package app.ui.equip;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.item.EquipItem;
import net.valroza.PacketHandler;

class UnloadResponse implements PacketHandler {
    final EquipScreen panel;
    private EquipItem item;

    public UnloadResponse(EquipScreen panel, EquipItem item) {
        this.panel = panel;
        this.item = item;
    }

    public String getMessageId() {
        // Key the loader stores this handler under, and the one passed to unregisterHandler.
        return String.valueOf(38);
    }

    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader dataStream = new DataReader(stream);
            byte status = dataStream.readByte();
            // A status outside 0-4 matches no case and leaves the screen as it is.
            switch (status) {
                case 0: // 卸载成功
                    item.getPart();

                    panel.initData();
                    break;
                case 1:
                    GameUtil.showMessage("卸载失败", 2);
                    break;
                case 2:
                    GameUtil.showMessage("卸载装备位置错误", 2);
                    break;
                case 3:
                    GameUtil.showMessage("佣兵信息错误", 2);
                    break;
                case 4:
                    GameUtil.showMessage("背包已满", 2);
                    break;
            }
            GameMain.loader.unregisterHandler(getMessageId());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether or not reading threw.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
