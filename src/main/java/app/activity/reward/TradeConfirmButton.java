/*
 * Initial state button of the trade screen, which TradeModeHandler restores when the local side's
 * status returns to 0. It paints an icon over the base button. On press it sends message 104 with
 * the byte 1 and only logs a failed send.
 */
package app.activity.reward;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class TradeConfirmButton extends TextButton {
    final TradePanel owner;
    private Image confirmIcon;

    public TradeConfirmButton(TradePanel owner) {
        this.confirmIcon = loadBitmap("word_title_confirm.png", 7);
        this.owner = owner;
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
        graphics.drawImage(this.confirmIcon, getDrawX(), getDrawY() + 2, 3);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);

        try {
            GameMain.loader.sendBytePair((byte) 104, (byte) 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
