/*
 * Turns a team-card pick into a slot selection. The card player's id is compared with each
 * selectable slot's level, which ObjectSlot takes from the unit's exp, and only the first match is
 * sent.
 */
package app.battle.item;

import app.event.EventListener;
import ui.hud.PlayerCard;

class ItemSelectListener implements EventListener {

	private final ObjectSelectScreen owner;

	ItemSelectListener(ObjectSelectScreen parent) {
		this.owner = parent;
	}

	@Override
	public void onCardSelected(PlayerCard c) {
		int index = c.getPlayer().getId();
		for (int i = 0; i < owner.selectable.size(); i++) {
			if (((ObjectSlot) owner.selectable.elementAt(i)).getLevel() == index) {
				owner.sendSelection((ObjectSlot) owner.selectable.elementAt(i));
				break;
			}
		}
	}

}
