/*
 * Reads the server's answer to a purchase request. On success it fills a PendingInfo order and
 * parks it on the recharge panel, whose next paint starts payment with it. Any other code shows a
 * text message.
 */
package app.shop.net;

import app.game2.GameMain;
import app.network.RoomInfo;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import game.ui.GameClient;
import net.valroza.PacketHandler;
import ysj.pay.PendingInfo;

import java.io.ByteArrayInputStream;

class PurchaseResponse implements PacketHandler {
    final PurchaseCallback callback;

    PurchaseResponse(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(248);
    }

    @Override
    public void handle(ByteArrayInputStream bais) {
        // Pops the screen that PurchaseCallback pushed, before the reply is read.
        GameUtil.popScreen();
        try {
            DataReader dis = new DataReader(bais);
            byte result = dis.readByte();
            switch (result) {
                case 0:
                    PendingInfo info = new PendingInfo();
                    // The room id comes from the cached entry for the current server title.
                    // Without such an entry, the room id keeps PendingInfo's default.
                    RoomInfo room = (RoomInfo) GameUtil.cache.get(GameClient.serverTitle);
                    if (room != null) {
                        info.roomId = room.getId();
                    }
                    // These reads must stay in this order to keep the stream aligned: UTF name,
                    // UTF host, int amount, byte type, UTF note, two flag bytes, then the int
                    // level.
                    info.name = dis.readUTF();
                    info.host = dis.readUTF();
                    info.amount = dis.readInt();
                    info.type = dis.readByte();
                    info.note = dis.readUTF();
                    info.flagA = dis.readByte();
                    info.flagB = dis.readByte();
                    info.level = dis.readInt();
                    callback.panel.pendingInfo = info;
                    break;
                case 1:
                    GameUtil.showMessage("操作失败", 2);
                    break;
                case 2:
                    GameUtil.showMessage("商品编号错误", 2);
                    break;
                case 3:
                    GameUtil.showMessage("该渠道正处于测试期间", 2);
                    break;
                default:
                    GameUtil.showMessage("未知错误", 2);
                    break;
            }
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregistering happens after the try block, so the handler is removed even when reading
        // throws.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
