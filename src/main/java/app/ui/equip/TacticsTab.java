/*
 * A tab button that plays a sound and switches the game to a TargetSelectScreen built from
 * panel.tactics.
 */
package app.ui.equip;

import app.game2.GameMain;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class TacticsTab extends TextButton {
	final MenuCallback panel;

	public TacticsTab(MenuCallback panel) {
		super();
		this.panel = panel;
		this.setLabel("\u6218\u672f");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene(
				new app.activity.reward.TargetSelectScreen(this.panel.tactics));
	}
}
