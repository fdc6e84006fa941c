/*
 * Installed on the team panel by SkillMenuPanel.show, so card selections are ignored while the
 * skill menu is open.
 */
package app.battle.item;

import app.event.EventListener;
import ui.hud.PlayerCard;

class SkillEmptyListener implements EventListener {
	final SkillMenuPanel owner;

	SkillEmptyListener(SkillMenuPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onCardSelected(PlayerCard data) {
		// empty
	}
}
