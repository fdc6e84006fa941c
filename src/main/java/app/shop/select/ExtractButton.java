/*
 * A tab button with the extract icon. Activating it plays a sound, clears the current scene,
 * pushes a menu screen, registers ExtractCallback and sends message 0xaa with the window index and
 * the item id.
 */
package app.shop.select;

import app.game2.GameMain;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;

class ExtractButton extends PlainButton {

	final TabBar owner;
	private Item player;

	public ExtractButton(TabBar o, Item i) {
		owner = o;
		player = i;
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene(null);
		try {
			GameUtil.pushMenuScreen();
			GameMain.loader.registerHandler(new ExtractCallback(this));
			// extract request: window index, then item id
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataWriter dos = new DataWriter(out);
			// Goes from the TabBar to the ItemHeader to the ItemWindow, whose index was fixed in
			// its constructor.
			dos.writeInt(owner.owner.owner.index);
			dos.writeInt(player.getId());
			byte[] data = out.toByteArray();
			out.close();
			dos.close();
			// 0xaa is 170, the id ExtractCallback answers to.
			GameMain.loader.sendBytes((byte) 0xaa, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Image createOverlay() {
		return loadBitmap("function_icon_extract.png", 5);
	}
}
