/*
 * Installed on the team panel while the item panel is open, so card selections are ignored.
 */
package app.battle.item;

import app.event.EventListener;
import ui.hud.PlayerCard;

class ItemEmptyListener implements EventListener {
	final BattleItemPanel owner;
	ItemEmptyListener(BattleItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onCardSelected(PlayerCard data) {
		// empty
	}
}
