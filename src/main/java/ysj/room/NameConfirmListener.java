/*
 * Confirm handler for the name input dialog. It reads the typed text and trims it, and if anything
 * remains it sends the encoded name through the shared loader as message -27.
 */
package ysj.room;

import android.content.DialogInterface;

import java.io.IOException;

import app.game2.GameMain;

class NameConfirmListener implements DialogInterface.OnClickListener {

	final NameInputDialog owner;

	NameConfirmListener(NameInputDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		String m = owner.input.getText().toString();
		m = m.trim();
		// Blank or all-whitespace input sends nothing.
		if (m.equals(""))
			;
		else {
			try {
				GameMain.loader.sendBytes((byte) -27,
						owner.buildPayload(m));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
