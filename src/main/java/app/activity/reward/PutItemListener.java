package app.activity.reward;

import app.ui.contract.ItemBindable;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import java.io.ByteArrayOutputStream;
import data.stream.DataWriter;

class PutItemListener implements ItemBindable {
    final AddButton owner;

    PutItemListener(AddButton owner) {
        this.owner = owner;
    }

    @Override
    public void start() {

    }

    /**
     * Bound items are refused here and no request is sent. Otherwise the item id goes out as a
     * 4-byte int under message 100.
     */
    @Override
    public void setItem(Item item) {
        if (item.isBound()) {
            GameUtil.showMessage("不能交易绑定的物品", 2);
            return;
        }

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            dataWriter.writeInt(item.getId());
            byte[] sendData = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataWriter.close();
            GameMain.loader.sendBytes((byte) 100, sendData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Recorded as offered once the request is sent; it shows in tradeList only when the 100
        // reply arrives.
        this.owner.owner.pendingItems.addElement(item);
    }
}
