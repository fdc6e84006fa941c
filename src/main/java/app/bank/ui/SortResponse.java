/*
 * One-shot handler for the sort reply: it pops the waiting screen, resets the bank panel's
 * selection on status 0, shows a short message on status 1 and ignores other values. It
 * unregisters itself after every reply, even when reading fails.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class SortResponse
implements PacketHandler {
    final SortBankButton button;

    SortResponse(SortBankButton button) {
        this.button = button;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(242);
    }

    @Override
    public void handle(ByteArrayInputStream bais) {
        GameUtil.popScreen();
        try {
            DataReader reader = new DataReader(bais);
            // A failed read skips both branches but still reaches the unregister call below.
            byte status = reader.readByte();
            switch (status) {
                case 0: {
                    this.button.owner.resetSelection();
                    break;
                }
                case 1: {
                    GameUtil.showMessage("\u60a8\u7684\u64cd\u4f5c\u592a\u5feb\u4e86\uff0c\u4f11\u606f\u4e00\u4e0b\u5427", 1);
                }
            }
            reader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
