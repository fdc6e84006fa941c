/*
 * Handles the first reply to an item-details request from PackDialog. A reply of [1, 0] builds the
 * primary description panel from the rest of the stream, and [1, 1] shows an error message. The
 * handler then removes itself. If the dialog wants two panels and the first succeeded, it
 * registers PackResponseHandler and sends the second request with the same message id. Otherwise
 * it ends the dialog's loading state.
 */
package app.ui.pack;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import net.valroza.PacketHandler;

class EquipRequestHandler implements PacketHandler {
    @Override
    public String getMessageId() {
        // Message id 0x4B is 75, the same id PackDialog sends and PackResponseHandler reports.
        return String.valueOf(0x4B);
    }

    @Override
    public void handle(ByteArrayInputStream input) {
        // 为 true 时继续请求第二个面板的物品信息
        boolean requestSecond = false;
        try {
            DataReader dataReader = new DataReader(input);
            // Only first byte 1 is acted on; any other value falls through with nothing built.
            switch (dataReader.readByte()) {
                case 1: {
                    switch (dataReader.readByte()) {
                        case 0: {
                            // The panel is handed the reader and reads the rest of the message, so
                            // the reader is closed only afterwards.
                            this.owner.primaryPanel = new ItemDescriptionPanel(this.owner, true, dataReader, this.owner.posX, this.owner.posY, this.owner.anchor);
                            // A second request follows only on this success path and only when the
                            // dialog is not in single-panel mode.
                            requestSecond = !this.owner.closeAfterUse;
                            break;
                        }
                        case 1: {
                            GameUtil.showMessage("物品信息错误", 2);
                            break;
                        }
                    }
                    break;
                }
            }
            dataReader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Both handlers report the same id, so this one is removed before the follow-up handler is
        // registered below.
        GameMain.loader.unregisterHandler(this.getMessageId());
        // On error, an unknown first byte, an exception or single-panel mode, loading ends here.
        if (!requestSecond) {
            this.owner.content = null;
            if (this.owner.primaryPanel != null) {
                // In single-panel mode a successful panel therefore loses its title image; it
                // keeps it only when the second panel follows.
                this.owner.primaryPanel.hideIcon();
            }
            return;
        }
        try {
            // Registered before sending so the handler is in place when the reply arrives.
            GameMain.loader.registerHandler(new PackResponseHandler(this.owner));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(byteArrayOutputStream);
            // mercenaryId 0 sends [2, index]; otherwise [11, mercenaryId as int, index]. mercenaryId 0 with index
            // 3 sends bytes 2, 3.
            if (this.owner.mercenaryId == 0) {
                writer.writeByte(2);
                writer.writeByte(this.owner.itemIndex);
            } else {
                writer.writeByte(11);
                writer.writeInt(this.owner.mercenaryId);
                writer.writeByte(this.owner.itemIndex);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            GameMain.loader.sendBytes((byte) 0x4B, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    final PackDialog owner;
    EquipRequestHandler(PackDialog owner) {
        this.owner = owner;
    }
}
