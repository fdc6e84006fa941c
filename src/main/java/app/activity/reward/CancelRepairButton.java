/*
 * Cancel button of the repair method dialog: it shows the cancel word image and, when activated,
 * plays sound 3 and closes the owning dialog by removing that scene.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CancelRepairButton extends WordFrameButton {
	final RepairMethodDialog owner;

	CancelRepairButton(RepairMethodDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public Image createLightImage() {
		return super.loadBitmap("word_cancel.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)3, 1);
		this.owner.close();
	}
}
