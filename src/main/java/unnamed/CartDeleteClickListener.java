/*
 * Asks for confirmation before removing a goods row. A click builds a dialog naming the product,
 * stores it in the adapter's shared confirmDialog and hands confirmation to
 * CartDeleteConfirmListener, which reads the item back through this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.fenvero.microearn.entity.GoodsItem;

class CartDeleteClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    GoodsItem item;

    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("提示信息");
        // The message puts the product name from the item's detail bean between brackets.
        builder.setMessage((new StringBuilder("确认删除[")).append(item.getCommodityDetailBean().getDetail().getName()).append("]?").toString());
        builder.setPositiveButton("确定", new CartDeleteConfirmListener(this));
        // The negative button has a null listener, so it only closes the dialog.
        builder.setNegativeButton("取消", null);
        // Stored on the adapter so the confirm listener can dismiss it; a later click replaces the
        // reference.
        adapter.confirmDialog = builder.create();
        adapter.confirmDialog.show();
    }

    public CartDeleteClickListener(CartAdapter cartadapter, GoodsItem item2) {
        super();
        this.adapter = cartadapter;

        item = item2;
    }
}
