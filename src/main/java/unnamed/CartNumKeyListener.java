package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class CartNumKeyListener implements View.OnKeyListener {
    final CartNumTextWatcher watcher;

    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // Key codes 4 and 66 are back and enter. Both down and up events arrive here, so the
        // callback can fire twice per press.
        if ((keyevent.getKeyCode() == 4 || keyevent.getKeyCode() == 66) && !TextUtils.isEmpty(watcher.editText.getText().toString()) && watcher.adapter.changeListener != null)
            watcher.adapter.changeListener.onItemSelected(watcher.item);
        // Returning false keeps the default key handling, so back still works.
        return false;
    }

    CartNumKeyListener(CartNumTextWatcher cartnumtextwatcher) {
        super();
        this.watcher = cartnumtextwatcher;

    }
}
