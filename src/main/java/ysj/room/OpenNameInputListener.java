/*
 * Neutral-button handler of the player list dialog; it opens a new name input dialog on the same
 * activity.
 */
package ysj.room;

import android.content.DialogInterface;

class OpenNameInputListener implements DialogInterface.OnClickListener {
	final PlayerListDialog owner;

	OpenNameInputListener(PlayerListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		new NameInputDialog(owner.activity);
	}
}
