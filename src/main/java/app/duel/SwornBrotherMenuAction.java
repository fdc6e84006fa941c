/*
 * Menu action that plays sound 4, clears the current scene and sends the target's id on message
 * -44. Before sending, it registers a PkMenuResultHandler that reports the server's result in the
 * team chat.
 */
package app.duel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;
import data.stream.DataWriter;

class SwornBrotherMenuAction implements DuelAction {
    final ActionButton menu;

    SwornBrotherMenuAction(ActionButton menu) {
        this.menu = menu;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        try {
            // The handler is registered before the request is sent, so the reply on message 212 is
            // handled by PkMenuResultHandler.
            GameMain.loader.registerHandler(new PkMenuResultHandler(this));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dw = new DataWriter(baos);

            // A failure writing the id is swallowed, so the request is still sent with whatever
            // bytes reached the buffer. The handler is already registered at that point.
            try {
                dw.writeInt(this.menu.target.id);
            } catch (Exception ex) {
            }

            byte[] data = baos.toByteArray();
            GameMain.loader.sendBytes((byte) -44, data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_jielui.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_jielui.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_jielui.png", 35);
        ImageCache.releaseImage("d_jielui.png", 35);
    }
}
