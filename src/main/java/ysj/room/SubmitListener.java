/*
 * Positive-button handler that passes trimmed, non-blank command text to the owner's GameScreen.
 * It then always opens a new player list dialog on the same activity.
 */
package ysj.room;

import android.content.DialogInterface;

class SubmitListener implements DialogInterface.OnClickListener {

	final PlayerListDialog owner;

	SubmitListener(PlayerListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		String m = owner.nameInput.getText().toString();
		m = m.trim();
		if (m.equals(""))
			;
		else
			owner.serverData.executeCommand(m);
		new PlayerListDialog(owner.activity);
	}
}
