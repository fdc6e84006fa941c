/*
 * Handles replies to the per-item deposit requests, counting down the batch size DepositButton
 * set. A zero status decrements the count. When the count reaches zero, the window reloads, a
 * success sound and message play, and multi-select ends. Any other status, or a read error,
 * reloads the window and ends multi-select at once without waiting for the rest of the batch.
 */
package app.bank.ui;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class DepositResponse
implements PacketHandler {
    private int remaining;
    final BankWindow window;

    DepositResponse(BankWindow window) {
        this.window = window;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(169);
    }

    public void setRemaining(int n) {
        this.remaining = n;
    }

    @Override
    public void handle(ByteArrayInputStream input) {
        GameUtil.popScreen();
        DataReader reader = new DataReader(input);
        try {
            switch (reader.readByte()) {
                case 0: {
                    GameUtil.popScreen();
                    // E.g. with 3 items the replies take the count to 2, 1 and 0, and only the
                    // third runs the reset.
                    --this.remaining;
                    if (this.remaining > 0) break;
                    this.window.reset();
                    SoundEffects.playSound((byte)6, 1);
                    GameUtil.showMessage("\u5b58\u5165\u6210\u529f", 2);
                    this.window.multiSelectButton.disableMultiSelect();
                    break;
                }
                default: {
                    this.window.reset();
                    GameUtil.showMessage("\u94f6\u884c\u6ee1\u4e86", 2);
                    this.window.multiSelectButton.disableMultiSelect();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.window.reset();
            this.window.multiSelectButton.disableMultiSelect();
        }
    }
}
