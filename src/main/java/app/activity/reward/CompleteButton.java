/*
 * State button that TradeModeHandler swaps in once the local side has confirmed. It paints the
 * base button with an icon two pixels below the draw point. On press it sends the single-byte
 * message 102 to the server and only logs a failed send.
 */
package app.activity.reward;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class CompleteButton extends TextButton {
    final TradePanel owner;
    private Image switchIcon;

    public CompleteButton(TradePanel owner) {
        this.switchIcon = loadBitmap("word_switch_complete.png", 7);
        this.owner = owner;
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics);
        graphics.drawImage(this.switchIcon, getDrawX(), getDrawY() + 2, 3);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        try {
            GameMain.loader.sendByte((byte) 102);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
