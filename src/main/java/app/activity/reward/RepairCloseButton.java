/*
 * Close button of the repair window; it plays sound 3 instead of the 4 the other buttons use, then
 * calls RepairScreen.close, which removes the scene and runs any listener.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class RepairCloseButton extends WordFrameButton {
    final RepairScreen owner;

    RepairCloseButton(RepairScreen repairScreen) {
        super();
        this.owner = repairScreen;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_close.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        this.owner.close();
    }
}
