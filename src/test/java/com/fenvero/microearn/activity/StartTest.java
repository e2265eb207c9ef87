/*
 * Tests for the start of the app: the guide screen (MallTraduceActivity) hands over to Splash and
 * is skipped on later runs or after an upgrade. Splash sends a first-time user to registration.
 * With a saved token, Splash starts LockScreenService and MainActivity. MainActivity turns its
 * static, 1-based currentTab into a 0-based pager page, and each tab button sets that field.
 */
package com.fenvero.microearn.activity;

import android.content.Context;
import android.content.Intent;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallTraduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.TestServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the first-run guide, then Splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void guideHandsOverToSplashAndIsSkippedNextTime() {
		// On a first run the guide stays open and pages through four views.
		MallTraduceActivity guide = Robolectric.buildActivity(MallTraduceActivity.class).setup().get();
		assertFalse(guide.isFinishing());
		assertEquals(4, ((android.support.v4.view.ViewPager) guide.findViewById(R.id.traducview)).getAdapter().getCount());
		((android.view.View) MallTraduceActivity.getViews(guide).get(3)).findViewById(R.id.imageButton1).performClick();
		// The button on the fourth and last guide view starts Splash.
		assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// The first guide run leaves its state saved, so a second guide finishes at once and
		// starts Splash directly.
		MallTraduceActivity again = Robolectric.buildActivity(MallTraduceActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

		// After an upgrade the guide is skipped too, with one Splash.
		RuntimeEnvironment.getApplication().getSharedPreferences("MallTraduceActivityversion", Context.MODE_PRIVATE).edit()
				.putString("version", "0.9").commit();
		// A stored version of "0.9" that differs from the app's own counts as an upgrade; the
		// guide starts Splash just once.
		MallTraduceActivity upgraded = Robolectric.buildActivity(MallTraduceActivity.class).setup().get();
		assertEquals(SplashActivity.class.getName(), shadowOf(upgraded).getNextStartedActivity().getComponent().getClassName());
		// A second poll returning null proves that no second Splash was started.
		assertNull(shadowOf(upgraded).getNextStartedActivity());
	}

	@Test
	public void splashOnFirstEntryOpensRegistration() {
		// The server offers a higher version, yet a first-entry Splash hands over to registration
		// and finishes.
		TestServer.start().state.appVersion = "9.9";
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.isFinishing());
		assertEquals(RegiestActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The finished Splash offers no update.
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void splashWithSavedTokenOpensMainActivityOnCurrentTab() {
		TestServer.start();
		Context context = RuntimeEnvironment.getApplication();
		// Marking the entry as not the first and saving a token send Splash down the logged-in
		// path.
		context.getSharedPreferences("SplashDate", Context.MODE_PRIVATE).edit().putBoolean("isFirstEnter", false).commit();
		AppUtils.saveToken(context, "token");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advancing the main looper four seconds lets Splash's timed work run before the started
		// services and activities are read.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		java.util.List<String> services = new java.util.ArrayList<String>();
		// Drains every started service, so the check holds whatever order the services were
		// started in.
		for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			services.add(service.getComponent().getClassName());
		}
		assertTrue(services.contains(com.fenvero.microearn.lockscreen.LockScreenService.class.getName()));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// currentTab is static and 1-based: 3 selects pager page 2, which holds InviteFragement.
		MainActivity.currentTab = 3;
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(2, main.viewPager.getCurrentItem());
		assertTrue(main.fragments.get(2) instanceof InviteFragement);
		// Each tab button, e.g. the third (R.id.tab_invite), sets currentTab to its number and
		// leaves fragment tab-1 with a view.
		for (int tab = 1; tab <= 4; tab++) {
			main.findViewById(new int[] { R.id.tab_income, R.id.tab_exchange, R.id.tab_invite, R.id.tab_member }[tab - 1]).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(tab, MainActivity.currentTab);
			assertTrue(main.fragments.get(tab - 1).getView() != null);
		}
	}
}
