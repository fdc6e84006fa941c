/*
 * Handles the update prompt's negative button by calling GameActivity.exitGame; the stored updater
 * is never read.
 */
package android.update;

import android.content.DialogInterface;

import ysj.main.GameActivity;

/** declined update */
class DeclineUpdateListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	DeclineUpdateListener(AppUpdater updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		GameActivity.exitGame();
	}

}
