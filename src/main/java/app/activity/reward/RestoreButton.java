/*
 * Button that asks the server to take back every item the local side has placed in the trade. For
 * each slot in tradeList it sends the item id as a four-byte int under message id 105. The
 * server's answers arrive through ItemUpdateHandler.
 */
package app.activity.reward;

import app.ui.itemslot.ItemSlot;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import app.game2.GameMain;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import data.stream.DataWriter;

class RestoreButton extends TextButton {
    final TradePanel owner;

    public RestoreButton(TradePanel owner) {
        this.owner = owner;
        super.setLabel("还原");
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);

        Vector slots = this.owner.tradeList.getMails();
        // With no slots nothing is sent and pendingItems is left as it was.
        if (slots.isEmpty()) {
            return;
        }

        int targetItemId;
        for (int i = 0; i < slots.size(); ++i) {
            targetItemId = ((ItemSlot) slots.elementAt(i)).getItem().getId();

            // A failed send is logged and the loop moves on to the next slot.
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
                dataWriter.writeInt(targetItemId);
                byte[] sendData = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                dataWriter.close();
                GameMain.loader.sendBytes((byte) 105, sendData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Emptying pendingItems here means the next item picker opened by AddButton starts from an
        // empty vector.
        this.owner.pendingItems.removeAllElements();
    }
}
