/*
 * Repair button of the method dialog: it plays sound 4, closes the dialog and switches to a
 * RepairPanel for the dialog's item, passing on the dialog's selected Action to run after a
 * successful repair.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class RepairSelectButton extends WordFrameButton {
	final RepairMethodDialog owner;

	RepairSelectButton(RepairMethodDialog dialog) {
		super();
		this.owner = dialog;
	}

	@Override
	public Image createLightImage() {
		return super.loadBitmap("word_repair.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);
		this.owner.close();
		RepairPanel panel = new RepairPanel(this.owner.item);
		panel.setSelectedTarget(this.owner.selectedItem);
		GameMain.switchScene(panel);
	}
}
