/*
 * Return button for the target board: a click reopens whichever caller opened the board, ends the
 * turn, plays a sound and leaves the scene.
 */
package app.battle.item;

import game.battle.skill.ReturnButton;
import audio.SoundEffects;
import app.game2.GameMain;

class BoardBackButton extends ReturnButton {
	final BoardScreen board;

	public BoardBackButton(BoardScreen board, int x, int y, int size) {
		super(x, y, size);
		this.board = board;
	}

	@Override
	public void onClick() {
		// Only the first non-null of spell screen or skill menu is reopened; with neither, the
		// game menu is shown.
		if (this.board.endTurnAction != null) {
			this.board.endTurnAction.setActive(true);
		} else if (this.board.commander != null) {
			this.board.commander.setEnabled(true);
		} else {
			this.board.game.setMenuShown(true);
		}
		this.board.game.endTurn();
		this.setPressed(true);
		SoundEffects.playSound((byte) 3, 1);
		GameMain.switchScene(null);
	}
}
