/*
 * Handles the reply to TransferPanel.sendPacket (mode 1). It pops the screen pushed there, skips
 * one byte and acts on a status byte. On success it closes the panel; otherwise it shows a message
 * or a shop prompt. It unregisters itself afterwards.
 */
package app.quest;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class TransferResultHandler
implements PacketHandler {
    final TransferPanel panel;
    private String recipient;
    private byte[] payload;

    public TransferResultHandler(TransferPanel transferPanel, String questId, byte[] payload) {
        this.panel = transferPanel;
        this.recipient = questId;
        this.payload = payload;
    }

    @Override
    public String getMessageId() {
        // Uses the same id, 88, as the query reply. This works because TransferReplyHandler
        // unregisters before this handler is registered.
        return String.valueOf((int)88);
    }

    @Override
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        GameUtil.popScreen();
        try {
            DataReader dataReader = new DataReader(byteArrayInputStream);
            // The leading byte is skipped, the same way as in TransferReplyHandler.
            dataReader.readByte();
            switch (dataReader.readByte()) {
                case 0: {
                    // Success closes the panel through refresh.
                    this.panel.refresh();
                    break;
                }
                case 1: {
                    GameUtil.showMessage("\u4efb\u52a1\u4fe1\u606f\u9519\u8bef", 1);
                    break;
                }
                case 2: {
                    GameUtil.showMessage("\u8be5\u4efb\u52a1\u65e0\u6cd5\u4f20\u9001", 2);
                    break;
                }
                case 3: {
                    // Status 3 opens a shop prompt with a fixed string instead of a plain message.
                    // Unknown statuses show nothing.
                    GameUtil.pushShopPrompt("\u65f6\u7a7a\u6c34\u6676");
                    break;
                }
            }
            dataReader.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Removed after parsing, including when an exception was caught.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
