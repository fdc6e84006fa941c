/*
 * Handles the reply to a TransferTask query (mode 0). It pops the pushed screen and unregisters
 * itself, then reads a skipped byte and a status. Status 0 opens a confirmation: TransferDialog or
 * ConsumeDialog depending on the following int. Statuses 1 and 2 show messages, and other statuses
 * do nothing.
 */
package app.quest;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class TransferReplyHandler
implements PacketHandler {
    final TransferTask owner;
    private String recipient;
    private String name;
    private byte[] payload;

    public TransferReplyHandler(TransferTask transferTask, String label, String questId, byte[] payload) {
        this.owner = transferTask;
        // The button label, which becomes the target name shown in TransferDialog.
        this.recipient = label;
        // The quest key, which later becomes the recipient that sendPacket writes.
        this.name = questId;
        this.payload = payload;
    }

    @Override
    public String getMessageId() {
        return String.valueOf((int)88);
    }

    @Override
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        GameUtil.popScreen();
        // Unregistered before parsing, so id 88 is free for the TransferResultHandler that
        // sendPacket registers after the player confirms.
        GameMain.loader.unregisterHandler(this.getMessageId());
        try {
            DataReader dataReader = new DataReader(byteArrayInputStream);
            // The first reply byte is read only to skip it.
            dataReader.readByte();
            switch (dataReader.readByte()) {
                case 0: {
                    // a non-zero value means the transfer has a cost that must be confirmed
                    if (dataReader.readInt() == 0) {
                        // The label, quest key and payload go to the plain confirmation, which
                        // leads to sendPacket on confirm.
                        GameMain.switchScene(new TransferDialog(this.owner, this.recipient, this.name, this.payload));
                        break;
                    }
                    // The cost confirmation keeps only the quest key and payload, not the label.
                    GameMain.switchScene(new ConsumeDialog(this.owner.panel, this.name, this.payload));
                    break;
                }
                case 1: {
                    // Statuses 1 and 2 show different messages with different second arguments, 1
                    // and 2.
                    GameUtil.showMessage("\u4efb\u52a1\u4fe1\u606f\u9519\u8bef", 1);
                    break;
                }
                case 2: {
                    GameUtil.showMessage("\u8be5\u4efb\u52a1\u65e0\u6cd5\u4f20\u9001", 2);
                    break;
                }
            }
            dataReader.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
