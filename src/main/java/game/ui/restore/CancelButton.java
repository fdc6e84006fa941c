/*
 * Cancels the restore prompt: activating it plays a sound, sends the single byte -83 through the
 * loader and clears the scene, printing and swallowing any exception.
 */
package game.ui.restore;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

public class CancelButton extends WordFrameButton {
    final RestorePanel owner;

    public CancelButton(RestorePanel panel) {
        super();
        owner = panel;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_cancel.png", 7);
    }

    @Override
    public void activate() {
        // RestoreResponseHandler sends the same -83 byte after a successful restore.
        try {
            SoundEffects.playSound((byte) 3, 1);
            GameMain.loader.sendByte((byte) -83);
            GameMain.switchScene((Scene) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
