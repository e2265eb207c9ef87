/*
 * Callback that receives the view that was clicked.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onViewClick(View view);
}
