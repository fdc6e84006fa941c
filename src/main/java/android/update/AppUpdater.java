/*
 * Drives an in-app update. The constructor builds a message comparing the running version with the
 * found one, checks the Wi-Fi state, and shows a dialog whose buttons lead either to a download or
 * to GameActivity.exitGame. Confirming creates the progress dialog and starts DownloadThread. That
 * thread fills this object's byte counters and downloadDir, watches its cancelled flag, and posts
 * codes 0, 1 and 2 through sendMessage. UpdateHandler then reads those fields to set the bar, and
 * on code 2 it calls installApk.
 */
package android.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import ysj.main.GameActivity;

/**
 * public AppUpdater(String url, int, String info)<br/>
 * 以指定url，versionCode，情况描述 初始化对象实例，
 * 构造器将向用户呈现一个对话框，选择是（更新）、否（取消安装）
 * 如果选择更新，开启后台线程下载apk文件，并显示一个进度条，
 * 可点击取消更新取消下载，下载成功后弹出对话框通知用户选择
 * 是否安装。如果选择否，直接退出程序
 */
public class AppUpdater {

	private final String apkFileName = "TheDifferentWorld.apk";
	/** apk下载地址 */
	String url;

	/** 进度条与通知UI刷新的 handler 和 msg */
	ProgressDialog progressDialog;
	/**
	 * Running total written by DownloadThread and read by UpdateHandler on each message 1.
	 */
	int downloadedBytes;
	/**
	 * The server's content length, which is -1 when unknown; it becomes the progress bar maximum
	 * on message 0.
	 */
	int totalBytes;
	private UpdateHandler handler;
	/** 下载保存路径 */
	String downloadDir;

	/** 记录取消更新事件 */
	boolean cancelled;

	/**
	 * 需要检测的版本
	 */
	public AppUpdater(String url, int versionCode, String versionInfo) {
		this.url = url;
		handler = new UpdateHandler(this);
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本: ").append(GameActivity.versionName).append("  Code: ")
				.append(GameActivity.versionCode).append("\n发现版本: ").append(versionInfo)
				.append("  Code: ").append(versionCode);
		ConnectivityManager cm = (ConnectivityManager) GameActivity.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		State state = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();
		// Only a connected or connecting Wi-Fi state gets the short prompt; any other state adds a
		// note recommending WLAN.
		if (state == State.CONNECTED || state == State.CONNECTING) {
			sb.append("，是否更新？");
		} else {
			sb.append("，推荐使用WLAN下载，检测到您当前WLAN还未打开或连接，是否继续下载？");
		}
		Dialog dialog = new AlertDialog.Builder(GameActivity.instance)
				.setTitle("软件更新")
				.setMessage(sb.toString())
				.setPositiveButton("更新", new UpdateConfirmListener(this))
				.setNegativeButton("退出", new DeclineUpdateListener(this))
				.create();
		dialog.show();
	}

	final void installApk() {
		// downloadDir is set only by DownloadThread, so this depends on being reached through
		// message 2.
		File apkFile = new File(downloadDir, apkFileName);
		if (!apkFile.exists()) {
			Toast.makeText(GameActivity.instance, "没有找到apk文件", 1).show();
			return;
		}
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
				"application/vnd.android.package-archive");
		GameActivity.instance.startActivity(intent);
	}

	/** 生成更新UI的msg，并推送给handler */
	void sendMessage(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/** 开启后台线程下载apk，成功后推送msg给handler */
	void startDownload(String url) {
		new DownloadThread(this).start();
	}

}
