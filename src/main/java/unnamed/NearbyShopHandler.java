/*
 * Applies a nearby-shop load result on the thread whose Looper the handler was created on. Any
 * message first hides the fragment's progress bar. For what 100 with status "1", it stores the
 * shop list, derives the logo array from it, sets up the adapter, and stops location updates.
 * Other statuses show the server's error text, and a null bean is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallNearbyStoreFragment;
import com.fenvero.microearn.entity.NearShopListBean;

/**
 * 异步装载事件处理
 * 
 *
 */
public class NearbyShopHandler extends Handler {

    final MallNearbyStoreFragment fragment;

    public NearbyShopHandler(MallNearbyStoreFragment fragment) {

        super();

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // The bar is hidden for every message, before the result is checked, so it also goes away
        // on error.
        if (MallNearbyStoreFragment.getProgressBar(fragment).getVisibility() == View.VISIBLE) {

            MallNearbyStoreFragment.getProgressBar(fragment).setVisibility(View.GONE);
        }

        NearShopListBean bean;

        switch (msg.what) {

            case 100:

                bean = (NearShopListBean) msg.obj;

                // Only the exact string "1" counts as success, and the null check comes first.
                if (bean != null && "1".equals(bean.getStatus())) {

                    MallNearbyStoreFragment.setShops(fragment, bean.getList());

                    // Logos are derived from getShops after setShops, so they follow the newly
                    // stored list position by position.
                    MallNearbyStoreFragment.setLogos(fragment,
                            MallNearbyStoreFragment.extractLogos(fragment, MallNearbyStoreFragment.getShops(fragment)));

                    // The adapter is set up only after both the shops and the logos are in place,
                    // because getView reads both.
                    MallNearbyStoreFragment.setupAdapter(fragment);

                    // Location stops only on success, so after a failure the client keeps running.
                    MallNearbyStoreFragment.getLocationClient(fragment).unRegisterLocationListener(
                            MallNearbyStoreFragment.getLocationListener(fragment));

                    MallNearbyStoreFragment.getLocationClient(fragment).stop();

                } else if (bean != null) {

                    // The server's own error text is shown as a long toast.
                    Toast.makeText(fragment.getActivity(), bean.getError(), Toast.LENGTH_LONG)
                            .show();
                }

                break;

            default:

                break;
        }
    }
}
