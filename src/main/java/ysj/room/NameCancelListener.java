/*
 * Cancel handler for the name input dialog; the click adds nothing to the dialog's own dismissal.
 */
package ysj.room;

import android.content.DialogInterface;

class NameCancelListener implements DialogInterface.OnClickListener {
	final NameInputDialog owner;

	NameCancelListener(NameInputDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
	}
}
