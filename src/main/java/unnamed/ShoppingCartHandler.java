/*
 * Shows text messages for the shopping cart fragment on the handler's thread. Code 1 expects a
 * String in obj and shows it as a long toast, other codes do nothing here, and every message then
 * reaches the base handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallShoppingCartFragment;

public class ShoppingCartHandler extends Handler {
    final MallShoppingCartFragment fragment;

    public ShoppingCartHandler(MallShoppingCartFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String message = (String) msg.obj;
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
                break;
        }
        super.handleMessage(msg);
    }
}
