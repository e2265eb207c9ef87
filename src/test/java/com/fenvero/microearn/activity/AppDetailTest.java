/*
 * Drives the recommended-app detail screen with Robolectric against a test server started fresh
 * for each test. open() starts the screen with an advert entity and waits for the detail reply;
 * the tests then check the shown fields, the picture viewer, the download-and-install path and the
 * member tab's download list. Robolectric only records service starts, so download() and the tests
 * build and run AppDownLoadService and CheckAppIsInstalledService themselves from the recorded
 * intents. The download writes one AppInstalled row. The checker turns that row into a commission
 * request, and deletes it, only once the installed package's first install time lies two days
 * back.
 */
package com.fenvero.microearn.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.AppInstalled;
import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.services.AppDownLoadService;
import com.fenvero.microearn.services.CheckAppIsInstalledService;
import com.fenvero.microearn.widget.ViewFlow;
import com.j256.ormlite.dao.Dao;
import com.yyxu.download.activities.DownloadListActivity;
import com.yyxu.download.activities.TrafficStatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;
import unnamed.AppStatsRecorder;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recommended app (801): detail, pictures, download, install record and the install commission. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {
	private Application app;
	private StubServer server;
	private StubState.Member member;
	/**
	 * Raw DAO over the AppInstalled table; every test reads its row count to see what the services
	 * recorded.
	 */
	private Dao installed;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = TestServer.start();
		// A logged-in member gives the screen's requests a saved token.
		member = Await.login(server, "13800000071", "123456");
		installed = AppStatsRecorder.getDao2(AppInstalled.class, app);
		// Empties the table first, so every count below starts at zero whatever earlier runs left.
		installed.delete(installed.queryForAll());
	}

	@After
	public void tearDown() {
		// The failed-download test replaces server with a restarted one, so this stops whichever
		// instance is current.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Builds an advert with id 2, left money "2.00" and a wallpaper with id 21. The screen is not
	 * used until the app name text is non-empty, which only happens after the detail request has
	 * answered.
	 */
	private AppDetailActivity open() {
		LuckScreenWallpaperEntity w = new LuckScreenWallpaperEntity();
		w.setId(21);
		w.setResourceId("1");
		RandomAdvertEntity advert = new RandomAdvertEntity();
		advert.setAdvertId(2);
		advert.setLeftMoney("2.00");
		advert.setWallpaper(w);
		Intent intent = new Intent(app, AppDetailActivity.class).putExtra("entity", advert).putExtra("canGetCommission", true);
		AppDetailActivity screen = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
		TextView name = screen.findViewById(R.id.txt_appdetail_appname);
		Await.until(() -> name.length() > 0);
		return screen;
	}

	/**
	 * Wraps the checked exception from countOf so the count can be used inside Await.until
	 * lambdas.
	 */
	private long count() {
		try {
			return installed.countOf();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * getNextStartedService consumes the recorded intent, so a later call sees only services
	 * started after this one. The service is created and given startId 1 by hand, because clicking
	 * only records the start.
	 */
	private AppDownLoadService download(AppDetailActivity screen) {
		screen.findViewById(R.id.btn_appdetail_downloadnow).performClick();
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(AppDownLoadService.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildService(AppDownLoadService.class, intent).create().startCommand(0, 1).get();
	}

	@Test
	public void detailShowsTheAppAndOpensItsPictures() {
		AppDetailActivity screen = open();
		assertEquals("推荐应用1", ((TextView) screen.findViewById(R.id.txt_appdetail_appname)).getText().toString());
		assertEquals("下载量:1万", ((TextView) screen.findViewById(R.id.txt_appdetail_appinstalcount)).getText().toString());
		assertEquals("下载可获得2.00元", ((TextView) screen.findViewById(R.id.txt_appdetail_appmsg)).getText().toString());
		ViewGroup pictures = screen.findViewById(R.id.act_appdetail_imgSwitchView);
		// Two picture views are built from the detail data before their images load; the next line
		// waits for both images.
		assertEquals(2, pictures.getChildCount());
		Await.until(() -> AppDetailActivity.getImageViews(screen).size() == 2);
		// Clicking the second picture passes its zero-based index, 1, to the viewer.
		pictures.getChildAt(1).performClick();
		Intent viewer = Await.started(screen);
		assertEquals(1, viewer.getIntExtra("index", -1));
		AppDetailPicInfoActivity pics = Robolectric.buildActivity(AppDetailPicInfoActivity.class, viewer).setup().get();
		assertEquals(2, ViewFlow.getAdapter((ViewFlow) pics.findViewById(R.id.viewflow)).getCount());
	}

	@Test
	public void downloadIsRecordedInstalledAndPaidOnceInstalledForADay() throws Exception {
		AppDetailActivity screen = open();
		download(screen);
		// The download runs off the main thread, so the test polls until the installer activity
		// has been recorded.
		Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
		// The file is saved in the app download directory as app1.apk, and the installer intent
		// points at that path.
		assertEquals(new File(AppUtils.getDownloadDir(), "app1.apk").getPath(), install.getData().getPath());
		Await.until(() -> count() > 0);
		List<AppInstalled> rows = installed.queryForAll();
		assertEquals("推荐应用1", rows.get(0).getName());
		assertEquals("2.00", rows.get(0).getLeftMoney());

		// After writing the row, the download starts the install checker, which is the next
		// recorded service start.
		Intent check = shadowOf(app).getNextStartedService();
		assertEquals(CheckAppIsInstalledService.class.getName(), check.getComponent().getClassName());
		Robolectric.buildService(CheckAppIsInstalledService.class, check).create().startCommand(0, 1);
		// First run: the package is not installed yet, so no commission service is started.
		assertNull(shadowOf(app).getNextStartedService());
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.example.app1";
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.packageName = pkg.packageName;
		pkg.applicationInfo.nonLocalizedLabel = "推荐应用1";
		pkg.firstInstallTime = System.currentTimeMillis();
		// Second run: the package is installed with a first install time of now, so nothing is
		// claimed and the row stays.
		shadowOf(app.getPackageManager()).installPackage(pkg);
		Robolectric.buildService(CheckAppIsInstalledService.class, check).create().startCommand(0, 1);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(1, installed.countOf());

		// Moves the install time back 2 × 24 × 3600 × 1000 = 172,800,000 ms, that is two days;
		// installing again replaces the package record.
		pkg.firstInstallTime -= 2 * 24 * 3600 * 1000L;
		shadowOf(app.getPackageManager()).installPackage(pkg);
		Robolectric.buildService(CheckAppIsInstalledService.class, check).create().startCommand(0, 1);
		// The claim goes out as a commission-record action with direction "left", and the row is
		// removed, so a later check cannot claim it a second time.
		Intent claim = shadowOf(app).getNextStartedService();
		assertEquals("com.fenvero.microearn.ACTION_COMMISSION_RECORD", claim.getAction());
		assertEquals("left", claim.getStringExtra("direction"));
		assertEquals(0, installed.countOf());
	}

	@Test
	public void failedDownloadLetsTheUserRetryAndTheRetryIsRecordedOnce() throws Exception {
		AppDetailActivity screen = open();
		int port = server.port();
		// The port is kept so the restarted server answers at the same address the screen already
		// uses.
		server.stop();
		download(screen);
		Await.toast("下载异常终止");
		assertEquals("下载异常,点击重新下载", AppDetailActivity.getDownloadButton(screen).getText().toString());
		assertTrue(AppDetailActivity.getDownloadButton(screen).isClickable());
		server = new StubServer().start(port);
		download(screen);
		Await.until(() -> count() > 0);
		// Two download attempts but exactly one row: the failed attempt recorded nothing.
		assertEquals(1, count());
	}

	@Test
	public void memberTabOpensTheDownloadListAndTheTrafficScreen() throws Exception {
		// One seeded row is what the download list is expected to show.
		installed.create(new AppInstalled("推荐应用1", "2", "21", "2.00"));
		// currentTab is static and read when MainActivity is built, so it must be set first; 4
		// opens the member tab.
		MainActivity.currentTab = 4;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Await.click(main, R.id.rlHotel);
		DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, Await.started(main)).setup().get();
		// The list screen's layout is read by position: the list is the root's third child, and
		// its first child opens the traffic screen.
		ViewGroup root = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, ((ListView) root.getChildAt(2)).getAdapter().getCount());
		root.getChildAt(0).performClick();
		assertEquals(TrafficStatActivity.class.getName(), Await.started(list).getComponent().getClassName());
	}
}
