/*
 * Each test calls start before using the app. It clears running animations, starts the server on a
 * free port and writes its URL into three default-preference settings, with the flight and hotel
 * ones under sub-paths. It then makes the application reload them.
 */
package stubserver;

import android.preference.PreferenceManager;

import com.fenvero.microearn.MicroEarnApplication;

import java.io.IOException;

/** Starts the stand-in server in-process on a free port and points the app's server settings at it. */
public final class TestServer {

	private TestServer() {
	}

	public static StubServer start() {
		// Animations an earlier test left running would keep later ones from ever advancing.
		com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
		try {
			StubServer server = new StubServer().start(0);
			MicroEarnApplication app = MicroEarnApplication.getInstance();
			PreferenceManager.getDefaultSharedPreferences(app).edit()
					.putString("setting_server_url_api", server.url())
					.putString("setting_server_url_flight", server.url() + "flight")
					.putString("setting_server_url_hotel", server.url() + "hotel").commit();
			// The settings were just written, and reloading makes the running application use the
			// new server.
			app.loadServerUrls();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
