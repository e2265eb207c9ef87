/*
 * Static helpers that write debug messages to the Android log under one fixed tag, with an option
 * to format the message first.
 */
package unnamed;

import android.util.Log;

public final class DebugLog2
{
    public DebugLog2()
    {
    }

    public static void debug(String s)
    {
        Log.d("TimesSquare", s);
    }

    public static void debugFormat(String s, Object... aobj)
    {
        debug(String.format(s, aobj));
    }
}
