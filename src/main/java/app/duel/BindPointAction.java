/*
 * Menu action that binds a revival point with the target. On the player's side, execute first
 * opens BindPointConfirmDialog. Otherwise it clears the scene and calls saveBindPoint(false)
 * directly. saveBindPoint is shared with the dialog, which calls it with true on confirm and false
 * on cancel.
 */
package app.duel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;
import data.stream.DataWriter;

class BindPointAction implements DuelAction {
	final ActionButton menu;
    BindPointAction(ActionButton menu) {this.menu = menu;}
	/**
	 * Plays sound 4 and sends the target id on message -123. It pushes the menu screen only when
	 * the target has a dialog. Only when confirmed does it also send the same bytes on message
	 * -39.
	 */
	final void saveBindPoint(boolean confirmed) {
		SoundEffects.playSound((byte) 4, 1);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dw = new DataWriter(baos);
            dw.writeInt(menu.target.id);
            // One byte array serves both sends, so messages -123 and -39 carry the identical id.
            byte[] data = baos.toByteArray();
            GameMain.loader.sendBytes((byte) -123, data);
            if (menu.target.getDialog() != null) {
                GameUtil.pushMenuScreen();
            }
            // the confirmed case also binds the current point
            if (confirmed) {
                GameMain.loader.sendBytes((byte) -39, data);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
	}
    
    @Override
    public void execute() {
        if (menu.playerSide) {
            GameMain.switchScene(new BindPointConfirmDialog(this));
        } else {
            GameMain.switchScene((Scene) null);
            saveBindPoint(false);
        }
    }

    @Override
    public Image getIcon() {
        return ImageCache.acquireImage("d_icon_duihua.png", 35);
    }

    @Override
    public Image getPressedIcon() {
        return ImageCache.acquireImage("d_duihua.png", 35);
    }

    @Override
    public void releaseIcons() {
        ImageCache.releaseImage("d_icon_duihua.png", 35);
        ImageCache.releaseImage("d_duihua.png", 35);
    }

}
