/*
 * Writes messages to the Android log with a fixed tag and priority, and reports whether that tag
 * is loggable at that priority.
 */
package unnamed;

import android.util.Log;

class TaggedLogger
{
    private String tag;
    private int level;

    TaggedLogger(String tag, int level)
    {
        this.tag = tag;
        this.level = level;
    }

    final void log(String s)
    {
        Log.println(level, tag, s);
    }

    final boolean isEnabled()
    {
        return Log.isLoggable(tag, level);
    }
}
