/*
 * Close button for a FeaturePopup, drawn from word_close.png. It plays sound 3 and removes the
 * popup scene without running the stored action.
 */
package app.feature.popup;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class PopupCloseButton extends WordFrameButton {

	final FeaturePopup owner;

	PopupCloseButton(FeaturePopup owner) {
		super();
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
