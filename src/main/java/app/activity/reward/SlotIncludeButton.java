/*
 * Button that sends the item in a given backpack slot to the server with message 126 and handles
 * the reply through a UseItemCallback.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.cards.BlockSlot;
import app.ui.shop.GameUtil;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import data.stream.DataWriter;
import platform.ui.graphics.Image;
import java.io.ByteArrayOutputStream;

class SlotIncludeButton extends WordFrameButton {
    final BackpackScreen owner;
    private BlockSlot slot;

    public SlotIncludeButton(BackpackScreen backpackScreen, BlockSlot blockSlot) {
        super();
        this.owner = backpackScreen;
        this.slot = blockSlot;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_include.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // The menu screen is pushed and the callback registered before sending, so a handler is in
        // place when the reply arrives.
        GameUtil.pushMenuScreen();
        GameMain.loader.registerHandler(new UseItemCallback(this.owner, this.slot));
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataWriter dos = new DataWriter(bout);
            // The payload is only the slot item's int id, four bytes.
            dos.writeInt(this.slot.getItem().getId());
            byte[] msg = bout.toByteArray();
            dos.close();
            bout.close();
            GameMain.loader.sendBytes((byte) 126, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
