/*
 * Button that sends a sort request: it pushes a waiting screen, registers a SortResponse, then
 * sends request -14 whose payload is the owner screen's mode as one int.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;

class SortBankButton
extends TextButton {
    final BankPanel owner;

    public SortBankButton(BankPanel owner) {
        this.owner = owner;
        this.setLabel("\u6574\u7406\u94f6\u884c");
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        GameUtil.pushMenuScreen();
        try {
            // Registered before sending so the reply has a handler; SortResponse removes itself
            // after one reply.
            GameMain.loader.registerHandler(new SortResponse(this));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(bos);
            writer.writeInt(this.owner.owner.getMode());
            byte[] payload = bos.toByteArray();
            bos.close();
            writer.close();
            GameMain.loader.sendBytes((byte)-14, payload);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
