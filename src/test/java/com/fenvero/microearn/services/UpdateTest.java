/*
 * Tests of the update and app-download services against the local server. setUp mounts external
 * storage and records the "type" extra of every ACTION_UPDATE_PROGRESS broadcast, so a test can
 * wait for "finish". version() points the download at the server's files/MicroEarn.apk.
 * UpdateService is driven through intents and downloads into DownloadUtils.downloadPath.
 * UpdateManager's dialog instead saves the file under the app's folder in external storage and
 * hands it to the installer only when the package manager reports matching archive info.
 */
package com.fenvero.microearn.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.entity.AppDetailEntity;
import com.fenvero.microearn.entity.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.TestServer;
import unnamed.DownloadUtils;
import unnamed.UpdateManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update package (103's downloadurl) and recommended apps fetched by the download services. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private Application app;
	private StubServer server;
	private final List<String> progress = new ArrayList<>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		server = TestServer.start();
		// Storage is mounted by default; the SD-card test switches it to removed to get the
		// refusal.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The receiver is registered on the application, so it collects broadcasts from services
		// as well as screens.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				progress.add(intent.getStringExtra("type"));
			}
		}, new IntentFilter("com.fenvero.microearn.ACTION_UPDATE_PROGRESS"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Version version() {
		Version v = new Version();
		v.setVercode("9.9");
		v.setUpdaterecord("修复问题");
		v.setDownloadurl(server.url() + "files/MicroEarn.apk");
		return v;
	}

	@Test
	public void forcedUpdateIsDownloadedAndHandedToTheInstaller() {
		Intent update = new Intent(app, UpdateService.class).putExtra("type", "update").putExtra("mustUpdate", true)
				.putExtra("version", version());
		UpdateService service = Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1).get();
		// The download counts as done once a "finish" broadcast arrives; the file is named after
		// the URL's last path segment.
		Await.until(() -> progress.contains("finish"));
		assertTrue(new File(DownloadUtils.downloadPath, "MicroEarn.apk").length() > 0);

		// onStart is called directly with type "install"; the installer intent carries the
		// package-archive MIME type and the downloaded file's path.
		service.onStart(new Intent().putExtra("type", "install").putExtra("url", version().getDownloadurl()), 2);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(new File(DownloadUtils.downloadPath, "MicroEarn.apk").getPath(), install.getData().getPath());
	}

	@Test
	public void updateWithoutSdCardIsRefused() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Intent update = new Intent(app, UpdateService.class).putExtra("type", "update").putExtra("version", version());
		Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
		// Await.toast waits for a toast with exactly this text.
		Await.toast("未发现SD卡");
	}

	@Test
	public void updateDialogDownloadsButInstallsOnlyThisAppsPackage() {
		// A bare Activity is enough to host UpdateManager's dialog.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		new UpdateManager(screen, version()).checkUpdate();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog path stores the file under Android/data/<package>/ in external storage, not
		// in DownloadUtils.downloadPath.
		File apk = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/MicroEarn.apk");
		Await.until(() -> apk.length() > 0 && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// No archive info is registered for this file, so after the download nothing is started.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void updateSignedLikeThisAppIsHandedToTheInstaller() {
		File apk = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/MicroEarn.apk");
		// The same signature is given to both the downloaded archive's info and the installed
		// package, so the comparison matches and the installer is started.
		android.content.pm.Signature[] signatures = { new android.content.pm.Signature("0102") };
		android.content.pm.PackageInfo archive = new android.content.pm.PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = signatures;
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signatures;
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		new UpdateManager(screen, version()).checkUpdate();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = Await.started(screen);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void recommendedAppIsDownloadedWithProgress() {
		// DownLoadAppService reports through notification id 0; its ticker switches to the
		// finished text once the file is complete.
		AppDetailEntity entity = new AppDetailEntity();
		entity.setUrl(server.url() + "apps/apk/app1.apk");
		Intent intent = new Intent(app, DownLoadAppService.class).putExtra("entity", entity);
		Robolectric.buildService(DownLoadAppService.class, intent).create().startCommand(0, 1);
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		Await.until(() -> shadowOf(nm).getNotification(0) != null
				&& "下载完成，点击安装".contentEquals(shadowOf(nm).getNotification(0).tickerText));
		assertTrue(new File(DownloadUtils.downloadPath, "app1.apk").length() > 0);
	}
}
