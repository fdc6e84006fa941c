/*
 * Handles the reply to an unequip request. Status 0 makes the screen re-read its data, and
 * statuses 1-3 each show a failure message. Any other status does nothing. The handler then
 * removes itself from the loader.
 */
package app.ui.equip;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.item.EquipItem;
import net.valroza.PacketHandler;

class UnequipResponse implements PacketHandler {
    final EquipScreen panel;
    private EquipItem item;

    public UnequipResponse(EquipScreen panel, EquipItem item) {
        this.panel = panel;
        this.item = item;
    }

    public String getMessageId() {
        // Key the loader uses for this handler; also used to unregister it.
        return String.valueOf(31);
    }

    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader dataStream = new DataReader(stream);
            byte status = dataStream.readByte();
            // A status outside 0-3 matches no case, so the screen is neither refreshed nor shown a
            // message.
            switch (status) {
                case 0: // 取消装备成功
                    item.getPart();

                    panel.initData();
                    break;
                case 1:
                    GameUtil.showMessage("解除装备失败", 2);
                    break;
                case 2: // 该部位没有装备
                    GameUtil.showMessage("该部位没有装备", 2);
                    break;
                case 3: // 背包已满
                    GameUtil.showMessage("背包已满，无法卸载装备", 2);
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the handler is removed even when reading throws.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
