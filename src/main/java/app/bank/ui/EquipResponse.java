/*
 * One-shot handler for the reply to an equip request made by StoreRequestHandler. It pops the
 * waiting screen and reads a status byte. On zero it removes the bank scene and opens a GamePanel;
 * statuses one to seven each show a fixed message, and other values show nothing. It unregisters
 * itself at the end whatever happened, so each request needs a fresh registration.
 */
package app.bank.ui;

import app.model.AttributeNames;
import app.model.item.EquipItem;
import app.game2.GameMain;
import app.ui.equip.GamePanel;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class EquipResponse
implements PacketHandler {
    /**
     * Used only to build the status 3 message from the item's level and name.
     */
    private EquipItem equipItem;
    final StoreRequestHandler handler;

    public EquipResponse(StoreRequestHandler handler, EquipItem item) {
        this.handler = handler;
        this.equipItem = item;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(30);
    }

    @Override
    public void handle(ByteArrayInputStream input) {
        GameUtil.popScreen();
        try {
            DataReader reader = new DataReader(input);
            switch (reader.readByte()) {
                case 0: {
                    this.handler.clear();
                    // An OutOfMemoryError while building the panel is caught and printed, after
                    // the bank scene has already been removed.
                    try {
                        GameMain.switchScene(new GamePanel(1));
                        break;
                    }
                    catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        break;
                    }
                }
                case 1: {
                    GameUtil.showMessage("\u88c5\u5907\u7269\u54c1\u4e0d\u5b58\u5728", 2);
                    break;
                }
                case 2: {
                    GameUtil.showMessage("\u8be5\u7269\u54c1\u4e0d\u662f\u88c5\u5907", 2);
                    break;
                }
                case 3: {
                    // Builds a coloured message: the fixed text, then the item name in brackets,
                    // each part after a ¤ marker and a colour, FFFFFF for the brackets and the
                    // level colour from AttributeNames.getColorCode for the name.
                    GameUtil.showMessage(new StringBuffer().append("\u60a8\u7b49\u7ea7\u4e0d\u8db3\uff0c\u65e0\u6cd5\u88c5\u5907").append("\u00a4FFFFFF").append("\u300e").append(new StringBuilder(String.valueOf('\u00a4')).append(AttributeNames.getColorCode(this.equipItem.getLevel())).toString()).append(this.equipItem.getName()).append("\u00a4FFFFFF").append("\u300f").toString(), 2);
                    break;
                }
                case 4: {
                    GameUtil.showMessage("\u88c5\u5907\u5378\u8f7d\u5931\u8d25", 2);
                    break;
                }
                case 5: {
                    GameUtil.showMessage("\u80cc\u5305\u5df2\u6ee1", 2);
                    break;
                }
                case 6: {
                    GameUtil.showMessage("\u80cc\u5305\u9053\u5177\u5220\u9664\u5931\u8d25", 2);
                    break;
                }
                case 7: {
                    GameUtil.showMessage("\u8d1f\u91cd\u8d85\u8fc7\u4e0a\u9650", 2);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any status or exception, so the handler never stays registered past one
        // reply.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
