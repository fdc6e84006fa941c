/*
 * Close button added to LevelUpDialog once its counter finishes; it plays a click and advances the
 * dialog's InlayQueue.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class LevelCloseButton extends WordFrameButton {
    final LevelUpDialog owner;

    LevelCloseButton(LevelUpDialog owner) {
        this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_close.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        this.owner.queue.advance();
    }
}
