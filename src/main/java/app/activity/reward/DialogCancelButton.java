package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

/**
 * Cancel button of the confirm dialog.
 */
class DialogCancelButton extends WordFrameButton {

	final EnhanceConfirmDialog owner;

	DialogCancelButton(EnhanceConfirmDialog owner) {
		this.owner = owner;
	}

	public Image createLightImage() {
		return loadBitmap("word_cancel.png", 7);
	}

	public void activate() {
		SoundEffects.playSound((byte) 3, 1);
		// Passes null to switchScene, unlike the close buttons, which close their own scene.
		GameMain.switchScene((Scene) null);
	}
}
