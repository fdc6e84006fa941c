/*
 * Send button of the chat window: plays a sound and switches to a SendConfirmDialog carrying the
 * picker's current amount.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class SendButton extends WordFrameButton {
    final ChatDialog owner;

    SendButton(ChatDialog owner) {
        this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_send.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new SendConfirmDialog(this.owner, this.owner.player, this.owner.chatWindow.inputPanel.chatCounter.getAmount()));
    }
}
