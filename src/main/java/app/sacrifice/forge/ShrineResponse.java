/*
 * Reads the server's reply to the shrine request. It either opens a fresh selection dialog for the
 * newly made item or shows why the request failed. Only one reply is handled: before reading
 * anything, the handler unregisters itself and pops the top screen.
 */
package app.sacrifice.forge;

import app.activity.reward.InsufficientFundsDialog;
import app.data3.GameConfig;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import app.model.item.EquipItem;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.util.Vector;

class ShrineResponse implements PacketHandler {
    final MercenarySelectDialog dialog;

    ShrineResponse(MercenarySelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getMessageId() {
        // Matches replies whose message id is 252.
        return String.valueOf(252);
    }

    @Override
    public void handle(ByteArrayInputStream bais) {
        // Because unregistering comes first, the handler is already removed even when a read below
        // throws.
        GameMain.loader.unregisterHandler(getMessageId());
        GameUtil.popScreen();
        try {
            DataReader dis = new DataReader(bais);
            SoundEffects.playSound((byte) 10, 1);
            // leading byte is not used
            dis.readByte();
            byte result = dis.readByte();
            // Code 0 means success. Codes 1 to 4 show a short text message, 5 opens the
            // insufficient-funds dialog, and any other code shows nothing.
            switch (result) {
                case 0:
                    // On success, the config is reloaded and the old dialog is removed. Then a new
                    // dialog is built for the same owner, holding only the returned item, with the
                    // int read after that item as its price.
                    GameConfig.loadConfig();
                    GameMain.removeScene(dialog);

                    // These reads must stay in this order to keep the stream aligned: int id, UTF
                    // name, int price, byte level, then the int need value.
                    EquipItem equipItem = new EquipItem();
                    equipItem.setId(dis.readInt());
                    equipItem.setName(dis.readUTF());
                    equipItem.setBasePrice(dis.readInt());
                    equipItem.setLevel(dis.readByte());
                    equipItem.refresh();

                    int price = dis.readInt();

                    Vector items = new Vector();
                    items.addElement(equipItem);
                    MercenarySelectDialog selectDialog = new MercenarySelectDialog(dialog.ownerId, items, price);
                    GameMain.switchScene(selectDialog);
                    break;
                case 1:
                    GameUtil.showMessage("NPC不存在", 2);
                    break;
                case 2:
                    GameUtil.showMessage("你离的太远了", 2);
                    break;
                case 3:
                    GameUtil.showMessage("没有献祭功能", 2);
                    break;
                case 4:
                    GameUtil.showMessage("这件装备已经不能重铸了", 2);
                    break;
                case 5:
                    GameMain.switchScene(new InsufficientFundsDialog(1));
                    break;
            }
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
