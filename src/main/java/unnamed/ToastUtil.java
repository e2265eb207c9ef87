/*
 * Keeps at most one toast on screen: showing a new message cancels the current toast first.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast currentToast = null;

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
        // The reference is cleared even when it was already null, so a later cancelToast call does
        // nothing.
        currentToast = null;
    }

    public static void showToast(Context context, String message) {
        if (currentToast != null) {
            cancelToast();
        }
        currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        currentToast.show();
    }
}
