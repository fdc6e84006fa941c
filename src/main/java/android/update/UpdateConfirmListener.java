/*
 * Handles the update prompt's positive button. It builds a horizontal progress dialog on the
 * updater, with a CancelDownloadListener behind its button, shows it, then starts the download.
 */
package android.update;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import ysj.main.GameActivity;

/** confirmed update */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateConfirmListener(AppUpdater updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		// progressDialog has to exist before startDownload, because the handler's first message
		// sets its maximum.
		updater.progressDialog = new ProgressDialog(GameActivity.instance);
		updater.progressDialog.setTitle("正在下载");
		updater.progressDialog.setMessage("应用程序下载中，请稍后…");
		updater.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updater.progressDialog.setButton("取消更新", new CancelDownloadListener(
				this));
		updater.progressDialog.show();
		updater.startDownload(updater.url);
	}
}
