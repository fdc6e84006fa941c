/*
 * Numeric keypad for entering a gold amount on the trade screen, headed by a money icon. On
 * confirm it sends a positive amount to the server as a four-byte int under message id 106, then
 * closes itself through the owner.
 */
package app.activity.reward;

import app.shop.select.CodeKeypad;
import app.game2.GameMain;
import platform.ui.graphics.Image;
import java.io.ByteArrayOutputStream;
import data.stream.DataWriter;

class GoldPanel extends CodeKeypad {
    final TradePanel owner;

    GoldPanel(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    protected Image createHeaderImage() {
        return loadBitmap("icon_money.png", 6);
    }

    @Override
    protected void onConfirm() {
        int amount = this.getValue();
        // Zero or a negative value sends nothing, but the panel still closes below.
        if (amount > 0) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
                dataWriter.writeInt(amount);
                byte[] sendData = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                dataWriter.close();
                GameMain.loader.sendBytes((byte) 106, sendData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // These steps run after any send, even a failed one. They release the keypad, clear the
        // owner's reference so paint draws tradeList again, and select tab 0.
        this.owner.goldPanel.releaseResources();
        this.owner.goldPanel = null;
        this.owner.tabs.tabBar.selectTab(0);
    }
}
