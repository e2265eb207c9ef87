/*
 * Holds a fixed log tag and priority, so callers can check whether that priority is enabled before
 * writing messages under it.
 */
package unnamed;

import android.util.Log;

class AndroidLogger {

    private int level;

    private String tag;

    AndroidLogger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    final void log(String msg) {
        Log.println(level, tag, msg);
    }

    final boolean isLoggable() {
        return Log.isLoggable(tag, level);
    }
}
