/*
 * Button that shows a forge label with a gem cost. Activating it plays a sound and opens a
 * ForgeConfirmDialog with the same cost.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.ui.widget.button.base.NestedButton;
import audio.SoundEffects;

class ForgeButton extends NestedButton {
	final MercenarySelectDialog owner;
	private int gemCost;

	public ForgeButton(MercenarySelectDialog owner, int gemCost) {
		this.owner = owner;
		this.gemCost = gemCost;
		setChild(new ForgeButtonLabel(this, gemCost));
	}

	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene(new ForgeConfirmDialog(this.owner, this.gemCost));
	}
}
