/*
 * Button that deposits every slot in the window's multi-select pool, one request per item, and
 * shows the selected count in its label. It acts only when DepositResponse exists, multi-select is
 * on and at least one slot is active. It sets the response's pending count before sending so
 * replies can tell when the batch is done.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.ui.itemslot.ItemSlot;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

class DepositButton
extends TextButton {
    final BankWindow window;

    public DepositButton(BankWindow window) {
        this.window = window;
        this.setLabel("\u5b58\u5165");
    }

    /**
     * Zero or negative shows the plain label; e.g. count 4 appends "(4)".
     */
    public void setCount(int count) {
        if (count <= 0) {
            this.setLabel("\u5b58\u5165");
            return;
        }
        this.setLabel("\u5b58\u5165(" + count + ")");
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        // Without a response handler or an active pool there is nothing to send, only the click
        // sound.
        if (this.window.depositResponse == null) return;
        if (this.window.depositedItems == null) {
            return;
        }
        Vector items = this.window.depositedItems.getActive();
        if (items.size() <= 0) return;
        // The waiting screen pushed here is popped by DepositResponse as replies arrive.
        GameUtil.pushMenuScreen();
        // Set before any request is sent so the first reply already counts down from the full
        // size, e.g. 3 items need 3 successful replies.
        this.window.depositResponse.setRemaining(items.size());
        // one deposit request per selected item
        int i = 0;
        do {
            if (i >= items.size()) return;
            ItemSlot entry = (ItemSlot)items.elementAt(i);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(bos);
                // Each payload is two ints, the owner screen's mode then the item id; an exception
                // for one item is printed and the loop continues with the next.
                writer.writeInt(this.window.owner.getMode());
                writer.writeInt(entry.getItem().getId());
                byte[] payload = bos.toByteArray();
                bos.close();
                writer.close();
                GameMain.loader.sendBytes((byte)-87, payload);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            ++i;
        } while (true);
    }
}
