/*
 * The cancel button of VipDialog shows its word image. When activated, it plays sound 3 and
 * removes the dialog without sending any request.
 */
package game.autowalk;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CancelButton extends WordFrameButton {
    final VipDialog dialog;

    CancelButton(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_cancel.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        dialog.closeDialog();
    }
}
