/*
 * Item action dialog for the bank window's detail panel. clear removes the bank screen's scene,
 * and setItem and reset both reload the bank window. setAction sends an equip request for the item
 * after pushing a waiting screen and registering an EquipResponse for it.
 */
package app.bank.ui;

import app.model.item.EquipItem;
import app.model.item.Item;
import app.game2.GameMain;
import app.ui.contract.ItemActionPanel;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;

class StoreRequestHandler
implements ItemActionPanel {
    final BankWindow window;

    StoreRequestHandler(BankWindow window) {
        this.window = window;
    }

    @Override
    public void clear() {
        GameMain.removeScene(this.window.owner);
    }

    @Override
    public void setItem(Item item) {
        this.reset();
    }

    @Override
    public void reset() {
        this.window.reset();
    }

    @Override
    public void setAction(EquipItem item) {
        GameUtil.pushMenuScreen();
        try {
            GameMain.loader.registerHandler(new EquipResponse(this, item));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(bos);
            // The payload is only the item id; EquipResponse keeps the item itself for its
            // level-based message.
            writer.writeInt(item.getId());
            byte[] payload = bos.toByteArray();
            bos.close();
            writer.close();
            GameMain.loader.sendBytes((byte)30, payload);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
