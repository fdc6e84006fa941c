/*
 * Open button that setCloseAction adds. It plays sound 3, removes the popup and then runs the
 * owner's stored action, so the feature screen arrives after the popup is gone.
 */
package app.feature.popup;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class PopupOpenButton extends WordFrameButton {

	final FeaturePopup owner;

	PopupOpenButton(FeaturePopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_open.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 3, 1);
		owner.close();
		if (owner.closeAction != null) {
			owner.closeAction.execute();
		}
	}
}
