/*
 * A single default uncaught-exception handler. init saves the handler installed before it and
 * replaces it. Each crash is logged and then passed to the saved handler, so the platform's usual
 * crash handling still runs.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Set up first thing at start: any crash is written to the log before the platform handles it.
 */
public class AppInitializer implements Thread.UncaughtExceptionHandler {

	private static final AppInitializer instance = new AppInitializer();

	private Thread.UncaughtExceptionHandler defaultHandler;

	public static AppInitializer getInstance() {
		return instance;
	}

	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("AppInitializer", "uncaught exception", ex);
		// With no earlier handler, the crash is only logged.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
