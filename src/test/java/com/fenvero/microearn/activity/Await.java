/*
 * Lets tests wait for replies from the test server. until() polls a condition and runs the main
 * looper between 20 ms sleeps, so that posted callbacks and UI updates happen. toast() and
 * started() build on until() to wait for a toast or a recorded activity start. login() adds a
 * member to the server state and saves its token and phone where the app reads them.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.StubState;
import unnamed.AppUtils;

import static org.robolectric.Shadows.shadowOf;

/** Test support: waits for the stand-in server's answers to reach the UI thread; a logged-in member. */
public final class Await {

	private Await() {
	}

	public static void until(BooleanSupplier done) {
		// At most 400 rounds of 20 ms, about 8 seconds. On timeout it returns without failing, and
		// the caller's own assert reports the problem.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// A last idle runs any work posted after the condition became true, including when it was
		// already true on entry.
		ShadowLooper.idleMainLooper();
	}

	public static void toast(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Asserts after waiting, so a toast that never appeared fails with the expected and actual
		// text.
		org.junit.Assert.assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	public static Intent started(Activity activity) {
		// Peeks while waiting so that nothing is consumed; the following get consumes exactly the
		// one recorded start.
		until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
	}

	/** A member held by the server, logged in on this phone. */
	public static StubState.Member login(StubServer server, String phone, String password) {
		// The third argument is passed as an empty string. The token comes from the server's own
		// state, so the server accepts it as this member.
		StubState.Member m = server.state.addMember(phone, password, "");
		AppUtils.saveToken(org.robolectric.RuntimeEnvironment.getApplication(), server.state.newToken(m));
		AppUtils.saveAccount(org.robolectric.RuntimeEnvironment.getApplication(), phone);
		return m;
	}
}
