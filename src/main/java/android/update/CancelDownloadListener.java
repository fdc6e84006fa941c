/*
 * Handles the progress dialog's cancel button. It sets the updater's cancelled flag, which ends
 * DownloadThread's loop after the chunk it is writing, then calls GameActivity.exitGame.
 */
package android.update;

import android.content.DialogInterface;

import ysj.main.GameActivity;

/** cancel update */
class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateConfirmListener confirmListener;

	CancelDownloadListener(UpdateConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		confirmListener.updater.cancelled = true;
		GameActivity.exitGame();
	}
}
