/*
 * Robolectric tests of the statistics path. setUp starts the local server, which repoints the
 * app's server URLs, and runs the recorder's worker once so that status rows exist. start commits
 * the two submission parameters to AppGlobalParams before it creates SendLocalDBService, because
 * the service acts on them during create: the switched-off test finds it already stopped right
 * after creation. The tests then poll the server's recorded device infos, which are shared state
 * read across threads.
 */
package com.fenvero.microearn.db.statistics;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.activity.MainActivity;
import com.fenvero.microearn.db.mall.DBHelper;
import com.fenvero.microearn.entity.AppOperationInfo;
import com.fenvero.microearn.entity.AppStatusInfo;
import com.fenvero.microearn.entity.LatLang;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StubServer;
import stubserver.TestServer;
import unnamed.AppStatsRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Usage statistics: recorded in ormlite.db, device info uploaded (1001) as the server's parameters say. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	private Application app;
	private StubServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		server = TestServer.start();
		// run() executes the worker's Runnable synchronously on the test thread rather than
		// starting it, so the status rows are written before any test body runs.
		AppStatsRecorder.getWorkerThread().run();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * available is "1" for on and "0" for off; strategy "1:" sends at once, and "2:<hours>"
	 * schedules a timer, so "2:0.0003" means 0.0003 × 3600 ≈ 1.08 s.
	 */
	private SendLocalDBService start(String available, String strategy) {
		app.getSharedPreferences("AppGlobalParams", 0).edit().putString("param_statistics_submit_available", available)
				.putString("param_statistics_submit_strategy", strategy).commit();
		// Only create() is driven, with no startCommand, so everything the tests observe starts
		// from the service's create.
		return Robolectric.buildService(SendLocalDBService.class).create().get();
	}

	private long statusRows() throws Exception {
		Dao dao = AppStatsRecorder.getDao2(AppStatusInfo.class, app);
		return dao.countOf();
	}

	@Test
	public void deviceInfoIsUploadedAndRecordsCleared() throws Exception {
		// This precondition holds only because setUp already ran the recorder's worker.
		assertTrue(statusRows() > 0);
		SendLocalDBService service = start("1", "1:");
		Await.until(() -> !server.state.deviceInfos.isEmpty());
		assertTrue(server.state.deviceInfos.get(0).contains(Build.MODEL));
		// Rows are counted only after the service has stopped itself, so the clearing that follows
		// the upload has finished.
		Await.until(() -> shadowOf(service).isStoppedBySelf());
		assertEquals(0, statusRows());
	}

	@Test
	public void incomeTabStoresTheServersParametersWhichStartTheUpload() {
		MainActivity.currentTab = 1;
		Robolectric.buildActivity(MainActivity.class).setup();
		SharedPreferences params = app.getSharedPreferences("AppGlobalParams", 0);
		Await.until(() -> params.contains("param_statistics_submit_strategy"));
		// The service is created only after the server's parameters are stored, and exactly one
		// upload is expected, so a second send would fail the size check.
		Robolectric.buildService(SendLocalDBService.class).create();
		Await.until(() -> !server.state.deviceInfos.isEmpty());
		assertEquals(1, server.state.deviceInfos.size());
	}

	@Test
	public void strategyTwoUploadsAfterTheGivenHours() {
		SendLocalDBService service = start("1", "2:0.0003");
		// At creation the timer exists but nothing is sent yet; the upload arrives after about
		// 1.08 s.
		assertNotNull(service.timer);
		assertTrue(server.state.deviceInfos.isEmpty());
		Await.until(() -> !server.state.deviceInfos.isEmpty());
		assertEquals(1, server.state.deviceInfos.size());
	}

	@Test
	public void submissionSwitchedOffSendsNothing() {
		SendLocalDBService service = start("0", "1:");
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(server.state.deviceInfos.isEmpty());
	}

	@Test
	public void statisticsTablesExistWhenTheMallHelperMadeTheFileFirst() throws Exception {
		// Clearing the singleton's private instance field by reflection, then deleting the file,
		// forces the statistics helper to reopen the database that the mall DBHelper creates first
		// with only its own tables.
		Field instance = DatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		app.deleteDatabase("ormlite.db");
		new DBHelper(app, LatLang.class).close();
		// The recorded arguments "0.5" and 21 come back as amount 0.5 and wallpaperId 21 in the
		// only AppOperationInfo row.
		AppStatsRecorder.recordAppOperation("2", "0.5", 2, 21, app);
		AppOperationInfo row = (AppOperationInfo) AppStatsRecorder.getDao2(AppOperationInfo.class, app).queryForAll().get(0);
		assertEquals(21, row.getWallpaperId());
		assertEquals(0.5, row.getAmount(), 1e-9);
	}
}
