/*
 * Robolectric tests of the lock screen against the local server with a logged-in member.
 * Robolectric only queues the services the app starts, so nextService drains that queue for an
 * intent with a given action and run() then actually executes LockScreenService with it. The
 * screen's LIST request makes the service fetch and store wallpapers before the advert shows.
 * Slides yield CLAIM intents, and running one credits member.grossIncome on the server. Every
 * controller built is kept so tearDown can destroy it before the server stops.
 */
package com.fenvero.microearn.lockscreen;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.AppDetailActivity;
import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.activity.LoginActivity;
import com.fenvero.microearn.activity.WallPaperWebActivity;
import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.lockscreen.db.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;
import unnamed.AppUtils;
import unnamed.CachedBitmapDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock screen: advert list (800) cached and shown, slides right and left, commissions (714). */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private static final String LIST = "com.fenvero.microearn.ACTION_REQUEST_LOCK_SCREEN_AD_LIST";
	private static final String CLAIM = "com.fenvero.microearn.ACTION_COMMISSION_RECORD";
	private Application app;
	private StubServer server;
	private StubState.Member member;
	private final List<ActivityController<LockScreenActivity>> screens = new ArrayList<>();
	private final List<ServiceController<LockScreenService>> services = new ArrayList<>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		server = TestServer.start();
		member = Await.login(server, "13800000070", "123456");
		shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
	}

	@After
	public void tearDown() {
		// Screens are paused, stopped and destroyed in lifecycle order, and services destroyed, so
		// nothing from one test keeps running into the next.
		for (ActivityController<LockScreenActivity> c : screens) {
			c.pause().stop().destroy();
		}
		for (ServiceController<LockScreenService> s : services) {
			s.destroy();
		}
		server.stop();
	}

	private LockScreenActivity open() {
		ActivityController<LockScreenActivity> c = Robolectric.buildActivity(LockScreenActivity.class).setup();
		screens.add(c);
		return c.get();
	}

	/** The next service intent the app started with this action. */
	private Intent nextService(String action) {
		// A one-element array lets the lambda store its result, since it may capture only
		// effectively final locals.
		Intent[] found = new Intent[1];
		Await.until(() -> {
			// Each intent taken from the queue is consumed whether or not it matches, so intents
			// with other actions are discarded and never seen by later calls; the loop stops at
			// the first match.
			for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedService()) != null;) {
				found[0] = action.equals(i.getAction()) ? i : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private void run(Intent intent) {
		// startCommand(0, 1) passes flags 0 and start id 1; the controller is kept for tearDown.
		services.add(Robolectric.buildService(LockScreenService.class, intent).create().startCommand(0, 1));
	}

	/** Opens the lock screen, lets the service fetch the list and waits for the advert. */
	private LockScreenActivity showAdvert() {
		LockScreenActivity screen = open();
		run(nextService(LIST));
		TextView left = screen.findViewById(R.id.txt_lockscreennati_leftprice);
		// The left price becoming visible is the signal that the fetched advert has been applied
		// to the screen.
		Await.until(() -> left.getVisibility() == View.VISIBLE);
		return screen;
	}

	/**
	 * The helper is opened for every call and closed in finally; checked DAO exceptions are
	 * rethrown unchecked so the helper can be used inside lambdas.
	 */
	private List<LuckScreenWallpaperEntity> wallpapers() {
		DatabaseHelper helper = DatabaseHelper.getInstance(app);
		try {
			return helper.getWallpaperDao().queryForAll();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			helper.close();
		}
	}

	@Test
	public void screenOffBringsUpTheLockScreen() {
		// The service is created without a start command; idling the main looper then delivers the
		// screen-off broadcast to it.
		services.add(Robolectric.buildService(LockScreenService.class).create());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void advertListIsCachedShownAndAskedAgainWhenStale() throws Exception {
		LockScreenActivity screen = showAdvert();
		// The fetched list is cached as four wallpaper rows.
		assertEquals(4, wallpapers().size());
		assertTrue(((ImageView) screen.findViewById(R.id.img_lockscreen_bd)).getDrawable() instanceof CachedBitmapDrawable);
		TextView left = screen.findViewById(R.id.txt_lockscreennati_leftprice);
		TextView right = screen.findViewById(R.id.txt_lockscreenati_rightprice);
		assertEquals(View.VISIBLE, right.getVisibility());
		assertEquals(LockScreenActivity.getAdvertEntity(screen).getLeftMoney(), left.getText().toString());
		TextView time = screen.findViewById(R.id.txt_lockscreennati_time);
		// The clock is filled in after the advert shows; the pattern accepts "9:05" as well as
		// "21:30".
		Await.until(() -> time.length() > 0);
		assertTrue(time.getText().toString().matches("\\d{1,2}:\\d\\d"));

		// The started-services queue is cleared so that the second open shows only its own
		// requests; while the cache is fresh, none of them may be LIST.
		shadowOf(app).clearStartedServices();
		open();
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			assertNotEquals(LIST, i.getAction());
		}
		// With the change time set to "1" and a 1.1 s sleep, the cached list counts as stale, so
		// the next open asks for it again.
		app.getSharedPreferences("AppGlobalParams", 0).edit().putString("param_lockscreen_advert_change_time", "1").commit();
		Thread.sleep(1100);
		open();
		assertNotNull(nextService(LIST));
	}

	@Test
	public void slideRightClaimsTheRightCommissionOncePerPadding() {
		LockScreenActivity screen = showAdvert();
		RandomAdvertEntity advert = LockScreenActivity.getAdvertEntity(screen);
		// The msgTimeUpdate message drives the right-slide path: it starts a claim with direction
		// "right" and finishes the screen.
		LockScreenActivity.getMainHandler(screen).sendEmptyMessage(LockScreenActivity.msgTimeUpdate);
		Intent claim = nextService(CLAIM);
		assertEquals("right", claim.getStringExtra("direction"));
		assertTrue(screen.isFinishing());
		run(claim);
		Await.until(() -> member.grossIncome > 0);
		assertEquals(0.1, member.grossIncome, 1e-9);
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		Await.until(() -> shadowOf(nm).getNotification(100) != null);
		assertEquals("获得佣金0.1元", shadowOf(nm).getNotification(100).tickerText.toString());
		// Only the shown advert's wallpaper gets a rightLastTime stamp; every other row stays at
		// 0.
		Await.until(() -> wallpapers().stream().anyMatch(w -> w.getRightLastTime() > 0));
		for (LuckScreenWallpaperEntity w : wallpapers()) {
			assertEquals(w.getId().equals(advert.getWallpaper().getId()), w.getRightLastTime() > 0);
		}
	}

	/**
	 * The generalize type chooses what a left slide opens: 0 an image (or the dialer for a tel:
	 * URL), 1 a web page, 2 an app detail screen. The left money "0.20" is the commission expected
	 * later.
	 */
	private RandomAdvertEntity advert(int type, String url) {
		LuckScreenWallpaperEntity w = new LuckScreenWallpaperEntity();
		w.setId(31);
		w.setGeneralizeType(String.valueOf(type));
		w.setUrl(url);
		RandomAdvertEntity a = new RandomAdvertEntity();
		a.setAdvertId(3);
		a.setLeftMoney("0.20");
		a.setRightMoney("0");
		a.setWallpaper(w);
		return a;
	}

	/**
	 * The advert is injected directly, and the left price is made visible before msgAdRefresh is
	 * sent, mirroring the state showAdvert reaches after a fetch. Await.started returns the
	 * activity the slide opened.
	 */
	private Intent slideLeft(RandomAdvertEntity advert) {
		LockScreenActivity screen = open();
		LockScreenActivity.setAdvertEntity(screen, advert);
		LockScreenActivity.getLeftPriceView(screen).setVisibility(View.VISIBLE);
		LockScreenActivity.getMainHandler(screen).sendEmptyMessage(LockScreenActivity.msgAdRefresh);
		return Await.started(screen);
	}

	@Test
	public void slideLeftOpensTheAdvertByType() {
		assertEquals("image", slideLeft(advert(0, "http://x/1.png")).getStringExtra("type"));
		Intent web = slideLeft(advert(1, "http://x/page"));
		assertEquals(WallPaperWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("net", web.getStringExtra("type"));
		assertTrue(web.getBooleanExtra("canGetCommission", false));
		assertEquals(AppDetailActivity.class.getName(), slideLeft(advert(2, "")).getComponent().getClassName());

		// Clearing the queue first ensures that the CLAIM found next comes from this dial slide
		// and not from earlier slides.
		shadowOf(app).clearStartedServices();
		Intent dial = slideLeft(advert(0, "tel:4008000031"));
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		Intent claim = nextService(CLAIM);
		assertEquals("left", claim.getStringExtra("direction"));
		run(claim);
		Await.until(() -> member.grossIncome > 0);
		assertEquals(0.2, member.grossIncome, 1e-9);

		// With an empty token the member counts as logged out, so a web advert leads to
		// LoginActivity instead of the page.
		AppUtils.saveToken(app, "");
		assertEquals(LoginActivity.class.getName(), slideLeft(advert(1, "http://x/page")).getComponent().getClassName());
	}
}
