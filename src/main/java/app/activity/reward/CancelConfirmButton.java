/*
 * Cancel button of the repair confirmation panel: it shows the cancel word image and, when
 * activated, plays sound 3 and calls GameMain.switchScene with null.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class CancelConfirmButton extends WordFrameButton {
	final RepairConfirmPanel owner;

	CancelConfirmButton(RepairConfirmPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public Image createLightImage() {
		return super.loadBitmap("word_cancel.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)3, 1);
		GameMain.switchScene((Scene)null);
	}
}
