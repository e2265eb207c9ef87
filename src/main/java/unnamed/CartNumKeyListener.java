package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class CartNumKeyListener implements View.OnKeyListener {
    final CartNumTextWatcher watcher;

    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // Back and enter both count. Both down and up events arrive here, so the
        // callback can fire twice per press.
        if ((keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK || keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && !TextUtils.isEmpty(watcher.editText.getText().toString()) && watcher.adapter.changeListener != null)
            watcher.adapter.changeListener.onItemSelected(watcher.item);
        // Returning false keeps the default key handling, so back still works.
        return false;
    }

    CartNumKeyListener(CartNumTextWatcher cartnumtextwatcher) {
        super();
        this.watcher = cartnumtextwatcher;

    }
}
