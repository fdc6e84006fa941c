/*
 * A close button for the item window that shows the close word image and, when activated, plays a
 * sound and switches to no scene.
 */
package app.shop.select;

import app.game2.GameMain;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class ItemWindowCloseButton extends WordFrameButton {

	final ItemWindow owner;

	ItemWindowCloseButton(ItemWindow win) {
		owner = win;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 3, 1);
		GameMain.switchScene((Scene) null);
	}
}
