/*
 * Page in the transfer menu for one destination, holding the quest key and the payload that
 * selects it. Activating it either sends the transfer directly through the panel or first sends a
 * mode-0 query. The query's reply, handled by TransferReplyHandler, decides which confirmation
 * dialog to open before the real send.
 */
package app.quest;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

public class TransferTask
extends TextButton {
    final TransferPanel panel;
    /**
     * The quest key, despite the field name. It is written as the UTF string in both request
     * kinds.
     */
    public String recipient;
    /**
     * Destination bytes built by TransferAction, for example {0} for the deliverer.
     */
    public byte[] payload;

    public TransferTask(TransferPanel transferPanel, String label, String questId, byte[] payload) {
        this.panel = transferPanel;
        this.setLabel(label);
        this.recipient = questId;
        this.payload = payload;
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        // The quest with key "1_0" skips the query and the confirmation and sends mode 1 right
        // away.
        if (this.recipient.equals("1_0")) {
            this.panel.sendPacket(this.recipient, this.payload);
        } else {
            // Matched by the popScreen in TransferReplyHandler.handle.
            GameUtil.pushMenuScreen();
            try {
                // The handler is registered before the send, and the label is passed on as the
                // name shown in TransferDialog.
                GameMain.loader.registerHandler(new TransferReplyHandler(this, this.getLabel(), this.recipient, this.payload));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
                // Mode 0 asks whether the transfer is allowed and whether it has a cost. Otherwise
                // the body matches sendPacket's: quest key followed by the raw payload bytes.
                dataWriter.writeByte(0);
                dataWriter.writeUTF(this.recipient);
                for (int i = 0; i < this.payload.length; ++i) {
                    dataWriter.writeByte(this.payload[i]);
                }
                byte[] data = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                dataWriter.close();
                GameMain.loader.sendBytes((byte)88, data);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
