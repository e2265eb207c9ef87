/*
 * Touching a goods row hides the soft keyboard and then reports that row's item to the adapter's
 * changeListener, if one is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvero.microearn.entity.GoodsItem;

class CartHideKeyboardListener implements View.OnTouchListener {
    final CartAdapter adapter;
    final GoodsItem item;

    public boolean onTouch(View view, MotionEvent motionevent) {
        try {
            InputMethodManager inputmethodmanager = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The context must be an Activity with a
            // focused view; otherwise the cast or getCurrentFocus() fails, and the swallowed
            // exception lets the callback still run.
            inputmethodmanager.hideSoftInputFromWindow(((Activity) adapter.context).getCurrentFocus().getWindowToken(), 2);
        } catch (Exception exception) {
        }
        if (adapter.changeListener != null)
            adapter.changeListener.onItemSelected(item);
        // Returning false leaves the event unconsumed, so the row's normal focus and touch
        // handling still happen.
        return false;
    }

    CartHideKeyboardListener(CartAdapter cartadapter, GoodsItem item) {
        super();
        this.adapter = cartadapter;
        this.item = item;

    }
}
