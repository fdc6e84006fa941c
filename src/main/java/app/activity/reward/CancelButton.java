/*
 * Cancel button of ItemListDialog: plays a click, sends a one-byte message, then closes the
 * dialog.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CancelButton extends WordFrameButton {
    final ItemListDialog owner;

    CancelButton(ItemListDialog owner) {
        this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_cancel.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);

        try {
            // The close is in the same try, so if sending throws, the dialog stays open.
            GameMain.loader.sendByte((byte) 48);
            this.owner.closeDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
