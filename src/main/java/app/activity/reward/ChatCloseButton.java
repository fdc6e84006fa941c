/*
 * Close button of the chat window; it plays a click and removes the whole ChatDialog scene through
 * closeChat.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class ChatCloseButton extends WordFrameButton {
    final ChatDialog owner;

    ChatCloseButton(ChatDialog owner) {
        this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_close.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        this.owner.closeChat();
    }
}
