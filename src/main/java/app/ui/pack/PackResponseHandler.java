/*
 * Handles the second reply in PackDialog's two-panel flow and builds the equipment panel beside
 * the primary one. It is registered only after EquipRequestHandler has set primaryPanel, so
 * reading the primary panel's position is always valid here. Form 2 ends loading only on success,
 * while form 11 ends it on success and on any error. An error status under form 2, or an unknown
 * form, leaves the dialog loading. The handler removes itself whether or not parsing succeeded.
 */
package app.ui.pack;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class PackResponseHandler implements PacketHandler {
    @Override
    public String getMessageId() {
        return String.valueOf(0x4B);
    }

    @Override
    public void handle(ByteArrayInputStream input) {
        try {
            DataReader dataReader = new DataReader(input);
            // First byte echoes the request form: 2 for index-only, 11 for mercenaryId plus index.
            // Second byte 0 means success.
            switch (dataReader.readByte()) {
                case 2: {
                    switch (dataReader.readByte()) {
                        case 0: {
                            // Placed 8 pixels left of the primary panel's x and level with its
                            // top, using the same anchor the single-mercenary path passes.
                            this.owner.secondaryPanel =  new ItemDescriptionPanel(this.owner, false, dataReader, this.owner.primaryPanel.getX() -8, this.owner.primaryPanel.getTop(), 24);
                            this.owner.content = null;
                            break;
                        }
                        // Only status 1 shows a message here; other statuses do nothing, and
                        // loading stays up.
                        case 1: {
                            GameUtil.showMessage("物品信息错误", 2);
                            break;
                        }
                    }
                    break;
                }
                case 11: {
                    switch (dataReader.readByte()) {
                        case 0: {
                            this.owner.secondaryPanel =  new ItemDescriptionPanel(this.owner, false, dataReader, this.owner.primaryPanel.getX() -8, this.owner.primaryPanel.getTop(), 24);
                            this.owner.content = null;
                            break;
                        }
                        // Under form 11, any non-zero status shows the message.
                        default: {
                            GameUtil.showMessage("物品信息错误", 2);
                            // The dialog is a view of the equip screen: it stops loading rather
                            // than closing the screen's scene.
                            this.owner.content = null;
                            break;
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            dataReader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after an exception too, so a failed parse never leaves this handler registered.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
    final PackDialog owner;
    PackResponseHandler(PackDialog owner) {
        this.owner = owner;
    }

}
