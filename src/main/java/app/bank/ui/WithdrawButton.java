/*
 * Button that withdraws every selected slot of a BankPanel, one request per item, and shows the
 * selected count in its label. It needs the panel's toggleList, whose remaining count it sets, and
 * a selection with at least one entry; otherwise it only plays the click sound.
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

class WithdrawButton
extends TextButton {
    final BankPanel owner;

    public WithdrawButton(BankPanel owner) {
        this.owner = owner;
        this.setLabel("\u63d0\u53d6");
    }

    /**
     * E.g. count 2 appends "(2)"; zero or below gives the plain label.
     */
    public void setCount(int count) {
        if (count <= 0) {
            this.setLabel("\u63d0\u53d6");
            return;
        }
        this.setLabel("\u63d0\u53d6(" + count + ")");
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        if (this.owner.toggleList == null) return;
        if (this.owner.selection == null) return;
        Vector selected = this.owner.selection.getActive();
        if (selected.size() <= 0) return;
        GameUtil.pushMenuScreen();
        // Set before sending so each reply counts down from the batch size.
        this.owner.toggleList.setRemaining(selected.size());
        // one withdraw request per selected item
        int i = 0;
        do {
            if (i >= selected.size()) return;
            ItemSlot entry = (ItemSlot)selected.elementAt(i);
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(bos);
                // Payload is the owner screen's mode then the item id, sent as request -86; an
                // exception for one item is printed and the loop moves on.
                writer.writeInt(this.owner.owner.getMode());
                writer.writeInt(entry.getItem().getId());
                byte[] payload = bos.toByteArray();
                bos.close();
                writer.close();
                GameMain.loader.sendBytes((byte)-86, payload);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            ++i;
        } while (true);
    }
}
