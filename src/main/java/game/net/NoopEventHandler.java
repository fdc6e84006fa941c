/*
 * An event listener holding the battle state whose card-selection callback does nothing.
 */
package game.net;

import app.event.EventListener;
import ui.hud.PlayerCard;

class NoopEventHandler implements EventListener {

	final BattleState state;

	NoopEventHandler(BattleState state) {
		this.state = state;
	}

	public void onCardSelected(PlayerCard icon) {
	}
}
