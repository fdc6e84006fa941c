/*
 * Lets a tap on a player card pick the target. The card's player id is compared with each
 * candidate's level, which is the unit exp, and the first match is sent; with no match nothing
 * happens.
 */
package app.battle.item;

import app.event.EventListener;
import ui.hud.PlayerCard;

class PlayerCardListener implements EventListener {
	final BoardScreen board;

	PlayerCardListener(BoardScreen board) {
		this.board = board;
	}

	@Override
	public void onCardSelected(PlayerCard card) {
		int playerId = card.getPlayer().getId();
		for (int i = 0; i < this.board.candidates.size(); ++i) {
			if (((BoardCell) this.board.candidates.elementAt(i)).getLevel() == playerId) {
				this.board.sendSelection((BoardCell) this.board.candidates.elementAt(i));
				break;
			}
		}
	}
}
