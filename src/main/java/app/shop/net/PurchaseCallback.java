/*
 * Sends a purchase request once the amount dialog reports a choice, and registers the handler that
 * reads the server's answer.
 */
package app.shop.net;

import app.game2.GameMain;
import app.ui.contract.IndexSelectable;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import app.model.item.Item;
import ysj.main.GameActivity;

import java.io.ByteArrayOutputStream;

class PurchaseCallback implements IndexSelectable {
    final RechargePanel panel;
    private int itemId;

    public PurchaseCallback(RechargePanel panel, int itemId) {
        this.panel = panel;
        this.itemId = itemId;
    }

    @Override
    public void setItem(Item item) {
    }

    @Override
    public void selectIndex(int selected) {
        try {
            // Pushes a screen that PurchaseResponse.handle later pops.
            GameUtil.pushMenuScreen();
            GameMain.loader.registerHandler(new PurchaseResponse(this));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataWriter dos = new DataWriter(bos);
            // The payload goes under message -8. It holds the channel id as a one-character string
            // whose char code is that id, the item id as an int, and the chosen index as one byte,
            // so only the index's low 8 bits are sent.
            dos.writeUTF(String.valueOf((char) GameActivity.getInstance().getChannelId()));
            dos.writeInt(itemId);
            dos.writeByte(selected);
            byte[] bytes = bos.toByteArray();
            GameMain.loader.sendBytes((byte) -8, bytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
