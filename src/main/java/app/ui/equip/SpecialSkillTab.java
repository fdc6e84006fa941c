/*
 * A tab button that plays a sound and sets panel.modalOpen to true; OccupationTab sets it back to
 * false.
 */
package app.ui.equip;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class SpecialSkillTab extends TextButton {
	final MenuCallback panel;

	public SpecialSkillTab(MenuCallback panel) {
		super();
		this.panel = panel;
		this.setLabel("\u7279\u6b8a\u6280");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		this.panel.modalOpen = true;
	}
}
