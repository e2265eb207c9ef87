/*
 * Drives the app by hand rather than asserting anything. start pages through the guide, clicks the
 * last page's button and then walks the chain of started activities with follow. follow takes the
 * next started intent, builds that activity with it, advances the main looper so delayed posts
 * run, and prints the screen. collect walks the view tree depth-first and gathers visible,
 * non-empty texts.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.activity.mall.MallTraduceActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;
import stubserver.TestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server on 127.0.0.1, then the app under
 * Robolectric from its launcher with the server setting pointing at it, lets its timers run and
 * prints each screen it reaches with the texts it shows. A launcher, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * JUnitCore runs the single start method; each failure's trace is printed and the exit code is
	 * 0 on success and 1 otherwise.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		StubServer server = TestServer.start();
		System.out.println("stub server on " + server.url());

		Activity guide = Robolectric.buildActivity(MallTraduceActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.traducview);
		// Each page's texts are read from the activity's own list of page views, indexed the same
		// way as the pager.
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page);
			StringBuilder texts = new StringBuilder();
			collect((View) MallTraduceActivity.getViews((MallTraduceActivity) guide).get(page), texts);
			System.out.println("== MallTraduceActivity (page " + (page + 1) + "): " + texts);
		}
		// get(3) takes the fourth page's button, so the guide must have at least four pages or
		// this throws.
		View button = ((View) MallTraduceActivity.getViews((MallTraduceActivity) guide).get(3)).findViewById(R.id.imageButton1);
		button.performClick();
		Activity screen = follow(guide);
		// First entry: Splash hands over to registration; the next launch skips the guide and
		// Splash shows its login form.
		screen = follow(screen);
		// The registration screen asks the server for a texted code; its answer shows as a toast.
		((TextView) screen.findViewById(R.id.editloginname)).setText("13900000001");
		screen.findViewById(R.id.button2).performClick();
		// Any toast counts as the server's answer; the wait does not check its text.
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
		System.out.println("== " + screen.getClass().getSimpleName() + " 获取验证码: " + ShadowToast.getTextOfLatestToast());
		Activity again = Robolectric.buildActivity(MallTraduceActivity.class).setup().get();
		// On the second launch the guide is expected to finish itself, and this line prints
		// whether it did.
		System.out.println("== second launch: guide finished=" + again.isFinishing());
		follow(again);
		server.stop();
	}

	/** Starts the screen the given one started, lets its timers run, prints it. */
	private static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// When nothing was started, the same screen is returned, so chained follow calls keep
		// working.
		if (next == null) {
			System.out.println("== " + from.getClass().getSimpleName() + " started nothing");
			return from;
		}
		Activity screen;
		try {
			// asSubclass throws ClassCastException if the started component is not an Activity.
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Advancing the clock by 5 s runs delayed runnables due in that window; the second idle
		// runs whatever they posted.
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
		print(screen);
		return screen;
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " [finishing]" : "")
				+ ": " + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// Views that are GONE or INVISIBLE are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts are appended as "[text] ", so a screen prints like "[Login] [Register] ".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append('[').append(((TextView) view).getText()).append("] ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
