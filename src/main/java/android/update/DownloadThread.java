/*
 * Background download for AppUpdater. When external storage is mounted, it streams updater.url
 * into a download folder as TheDifferentWorld.apk, updates the shared counters, and posts messages
 * 0, 1 and 2. Otherwise it passes the URL to GameActivity.openUrl.
 */
package android.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ysj.main.GameActivity;

class DownloadThread extends Thread {
	final AppUpdater updater;

	DownloadThread(AppUpdater updater) {
		super();
		this.updater = updater;
	}

	public void run() {
		try {
			if (Environment.getExternalStorageState().equals("mounted")) {
				String sdpath = Environment.getExternalStorageDirectory()
						.toString() + "/"; // 外存路径
				updater.downloadDir = sdpath + "download"; // apk下载存放地址
				// download
				// apk
				URL url = new URL(updater.url);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				updater.totalBytes = length;
				// Message 0 lets the handler set the bar maximum before any progress arrives.
				updater.sendMessage(0);
				InputStream is = conn.getInputStream();
				try {
					File file = new File(updater.downloadDir);
					if (!file.exists()) {
						// mkdir creates only the last path element.
						file.mkdir();
					}
					File apkFile = new File(updater.downloadDir,
							"TheDifferentWorld.apk");
					FileOutputStream fos = new FileOutputStream(apkFile);
					try {
						byte buf[] = new byte[1024];
						int numread;
						// Reads in 1024-byte chunks: -1 means end of stream, and cancelled is
						// checked only after each chunk is written and reported.
						do {
							numread = is.read(buf);
							if (numread == -1)
								break;
							fos.write(buf, 0, numread);
							updater.downloadedBytes += numread;
							updater.sendMessage(1);
						} while (!updater.cancelled);
						// Reached both at end of stream and when cancelled stops the loop; message
						// 2 follows in either case.
						updater.sendMessage(2);
					} finally {
						fos.close();
					}
				} finally {
					is.close();
				}
			} else {
				GameActivity.openUrl(updater.url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
