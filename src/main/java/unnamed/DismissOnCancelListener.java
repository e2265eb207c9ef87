/*
 * Dismisses a dialog when it is cancelled, such as by the back key, and ignores a null dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 当dialog被cancel时，会调用该监听器，实现back键点击之后，dialog被撤消的功能。<br>
 * 
 */
final class DismissOnCancelListener implements
        DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
