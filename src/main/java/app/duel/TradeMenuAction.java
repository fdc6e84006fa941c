/*
 * Menu action that plays sound 4, clears the current scene, sends the target's id on message 101
 * and then pushes the menu screen.
 */
package app.duel;

import java.io.ByteArrayOutputStream;

import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;
import data.stream.DataWriter;

class TradeMenuAction implements DuelAction {

final ActionButton menu;
TradeMenuAction(ActionButton menu) {
this.menu = menu;
}

@Override
public void execute() {
SoundEffects.playSound((byte)4, 1);
GameMain.switchScene((Scene)null);
ByteArrayOutputStream baos = new ByteArrayOutputStream();
DataWriter dw = new DataWriter(baos);

// Any exception, from writing, sending or pushing the menu, is dropped silently. A failure before
// sendBytes means no packet is sent and no menu is pushed.
try {
dw.writeInt(this.menu.target.id);
byte[] data = baos.toByteArray();
GameMain.loader.sendBytes((byte)101, data);
GameUtil.pushMenuScreen();
} catch (Exception ex) {
}
}

@Override
public Image getIcon() {
return ImageCache.acquireImage("d_icon_jiaoyi.png", 35);
}

@Override
public Image getPressedIcon() {
return ImageCache.acquireImage("d_jiaoyi.png", 35);
}

@Override
public void releaseIcons() {
ImageCache.releaseImage("d_icon_jiaoyi.png", 35);
ImageCache.releaseImage("d_jiaoyi.png", 35);
}
}
