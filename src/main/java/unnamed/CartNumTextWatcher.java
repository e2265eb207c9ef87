/*
 * Keeps a goods item's quantity in step with its EditText: each non-empty edit is parsed, stored
 * on the item and saved through CartAdapter.saveItemNum. Before each change it also sets a
 * CartNumKeyListener on the field, which reports the item to changeListener on back or enter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvero.microearn.entity.GoodsItem;

class CartNumTextWatcher implements TextWatcher {
    final CartAdapter adapter;
    GoodsItem item;
    EditText editText;

    public void afterTextChanged(Editable editable) {
        try {
            // Empty text is skipped, so clearing the field keeps the old count. Text like "1a"
            // makes parseInt throw; the trace is printed and nothing is saved.
            if (!TextUtils.isEmpty(editable.toString())) {
                // "0" is still set on the item, but saveItemNum skips counts of zero or less, so
                // the store keeps the old value.
                item.setNum(Integer.parseInt(editable.toString()));
                adapter.saveItemNum(item);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        // A view holds one key listener, so each call replaces the previous one with an equivalent
        // instance.
        editText.setOnKeyListener(new CartNumKeyListener(this));
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public CartNumTextWatcher(CartAdapter cartadapter, GoodsItem item2, EditText edittext) {
        super();
        this.adapter = cartadapter;

        item = item2;
        editText = edittext;
    }
}
