/*
 * Challenge button action: clears the menu, registers a ChallengeResultHandler and sends the
 * target's id as one int under opcode -125. Its icons are taken from and returned to ImageCache in
 * pairs.
 */
package app.duel;

import java.io.ByteArrayOutputStream;
import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.Scene;
import platform.ui.graphics.Image;

class ChallengeAction implements DuelAction {
    final ActionButton owner;

    ChallengeAction(ActionButton button) {
        this.owner = button;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte)4, 1);
        GameMain.switchScene((Scene)null);
        try {
            // The handler is registered before the request goes out, so the reply already has a
            // handler when it arrives.
            GameMain.loader.registerHandler(new ChallengeResultHandler(this));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(bytes);
            writer.writeInt(owner.target.id);
            // The bytes are copied out before the streams are closed.
            byte[] payload = bytes.toByteArray();
            writer.close();
            bytes.close();
            GameMain.loader.sendBytes((byte)-125, payload);
        } catch (Exception ex) {
            // Any failure is only printed; the menu has already been closed by then.
            ex.printStackTrace();
        }
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_tiaozhan.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_tiaozhan.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_tiaozhan.png", 35);
        ImageCache.releaseImage("d_tiaozhan.png", 35);
    }
}
