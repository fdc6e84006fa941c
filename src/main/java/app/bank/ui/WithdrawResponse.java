/*
 * Handles replies to the per-item withdraw requests of one batch. Each reply pops one waiting
 * screen. A zero status counts down the remaining number, and the last success plays a sound,
 * resets the panel's selection, shows a message and ends multi-select. Any other status, or a
 * failed read, resets the panel and ends multi-select straight away.
 */
package app.bank.ui;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class WithdrawResponse
implements PacketHandler {
    private int remaining;
    final BankPanel owner;

    WithdrawResponse(BankPanel owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(170);
    }

    public void setRemaining(int n) {
        this.remaining = n;
    }

    @Override
    public void handle(ByteArrayInputStream bais) {
        try {
            DataReader reader = new DataReader(bais);
            switch (reader.readByte()) {
                case 0: {
                    GameUtil.popScreen();
                    --this.remaining;
                    // E.g. with 2 items the first success leaves 1 and stops here; the second
                    // reaches 0 and finishes the batch.
                    if (this.remaining > 0) break;
                    SoundEffects.playSound((byte)6, 1);
                    this.owner.resetSelection();
                    GameUtil.showMessage("\u63d0\u53d6\u6210\u529f", 2);
                    this.owner.multiSelectButton.disableMultiSelect();
                    break;
                }
                default: {
                    GameUtil.popScreen();
                    this.owner.resetSelection();
                    this.owner.multiSelectButton.disableMultiSelect();
                    GameUtil.showMessage("\u60a8\u7684\u80cc\u5305\u6ee1\u4e86", 2);
                }
            }
            reader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            GameUtil.popScreen();
            this.owner.resetSelection();
            this.owner.multiSelectButton.disableMultiSelect();
        }
    }
}
