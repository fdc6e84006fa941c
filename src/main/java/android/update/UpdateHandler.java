/*
 * Runs on the thread that constructed AppUpdater and turns DownloadThread's codes into UI work: 0
 * sets the bar maximum, 1 sets its progress, and 2 closes the dialog and calls installApk.
 */
package android.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final AppUpdater updater;

	UpdateHandler(AppUpdater updater) {
		super();
		this.updater = updater;
	}

	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 0:
				updater.progressDialog.setMax(updater.totalBytes);
				break;
			case 1:
				updater.progressDialog.setProgress(updater.downloadedBytes);
				break;
			case 2:
				updater.progressDialog.cancel();
				updater.installApk();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
