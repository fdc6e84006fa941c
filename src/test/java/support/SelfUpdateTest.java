/*
 * Drives the self-update flow against a Directory that each test opens and closes. The first test
 * lowers versionCode so the directory's version 1 counts as newer, then waits for the offer and
 * accepts it with storage mounted. It checks that the progress dialog reached its end and that the
 * install intent's file begins with the package text. The second test builds AppUpdater directly
 * with storage removed: accepting opens the package URL in a browser intent, and declining
 * finishes the activity.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.update.AppUpdater;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import ysj.main.GameActivity;

/** Job 1: the self-update, offered by the directory's version answer (14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfUpdateTest {
	private Directory d;

	@Before
	public void open() throws Exception {
		d = new Directory();
	}

	@After
	public void close() throws Exception {
		d.close();
	}

	private Intent started() {
		// Takes the next activity started from the game; each call consumes one and returns null
		// until one starts.
		return shadowOf(GameActivity.instance).getNextStartedActivity();
	}

	@Test
	public void aNewerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
		// This build is older than the stand-in's version 1.
		GameActivity.versionCode = 0;
		d.until("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("发现版本: 1.0  Code: 1"));
		// Mounted storage is set before the click, so accepting downloads the package; with
		// storage removed, the second test gets a browser intent instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main thread, so the progress dialog is the latest
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// A one-element array lets the lambda hand the intent out.
		Intent[] install = new Intent[1];
		d.until("the install", () -> (install[0] = started()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// Max and progress are both 4096, so the whole package was counted.
		assertEquals(4096, progress.getMax());
		assertEquals(4096, progress.getProgress());
		File apk = new File(install[0].getData().getPath());
		assertTrue(new String(Files.readAllBytes(apk.toPath())).startsWith("stand-in package 1.0 (1)"));
	}

	@Test
	public void declineExitsAndWithoutStorageTheBrowserGetsThePackage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The constructor itself shows the offer dialog that the next line reads, for version code
		// 2 named "2.0".
		new AppUpdater("http://localhost/TheDifferentWorld.apk", 2, "2.0");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] browser = new Intent[1];
		d.until("the browser", () -> (browser[0] = started()) != null);
		assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
		assertEquals("http://localhost/TheDifferentWorld.apk", browser[0].getDataString());

		new AppUpdater("http://localhost/TheDifferentWorld.apk", 2, "2.0");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the decline's posted work run before checking that the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GameActivity.instance.isFinishing());
	}
}
