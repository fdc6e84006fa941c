/*
 * Menu action that plays sound 4, clears the scene and sends the target's id on message -96.
 * Unlike the challenge and sworn-brother actions, it registers no reply handler.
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

class FriendMenuAction implements DuelAction {
    final ActionButton menu;
    FriendMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dw = new DataWriter(baos);
            // A failure writing the id is swallowed, so the packet is still sent with whatever
            // bytes reached the buffer.
            try {
                dw.writeInt(menu.target.id);
            } catch (Exception ex) {}
            byte[] data = baos.toByteArray();
            GameMain.loader.sendBytes((byte) -96, data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_haoyou.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_haoyou.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_haoyou.png", 35);
        ImageCache.releaseImage("d_haoyou.png", 35);
    }
}
