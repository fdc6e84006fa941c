/*
 * Menu action that plays sound 4, clears the current scene and sends the target's id on message
 * -123, with no reply handler registered. Compared with BindPointAction's unconfirmed path, it
 * never pushes the menu screen.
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

class QuestMenuAction implements DuelAction {
    final ActionButton menu;
    QuestMenuAction(ActionButton menu) {this.menu = menu;}
    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dw = new DataWriter(baos);
            // A null menu.target throws a NullPointerException here, which the IOException catch
            // does not handle.
            dw.writeInt(menu.target.id);
            byte[] data = baos.toByteArray();
            // Uses the same message -123 as BindPointAction. An IOException is reported by
            // printing its stack trace.
            GameMain.loader.sendBytes((byte) -123, data);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_renwu.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_renwu.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_renwu.png", 35);
        ImageCache.releaseImage("d_renwu.png", 35);
    }
}
