/*
 * A tab button that plays a sound and clears panel.modalOpen, which SpecialSkillTab sets to true.
 */
package app.ui.equip;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class OccupationTab extends TextButton {
	final MenuCallback panel;

	public OccupationTab(MenuCallback panel) {
		super();
		this.panel = panel;
		this.setLabel("\u804c\u4e1a");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		this.panel.modalOpen = false;
	}
}
