/*
 * A framed button showing the close word image. Activating it plays a sound and closes the
 * progress dialog that owns it.
 */
package app.craft.ui;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CloseButton extends WordFrameButton {

	final CraftProgressDialog owner;

	CloseButton(CraftProgressDialog owner) {
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 3, 1);
		owner.close();
	}

}
