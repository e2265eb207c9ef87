/*
 * Dispatches background results for the commodity detail screen by code: 1 detail, 2 attributes, 3
 * add favourite, 4 cancel favourite. Each result is cast to its type and handed to the matching
 * activity callback. Codes 1 and 2 come from CommodityDetailLoader and CommodityAttributeLoader.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityAttributeBean;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.ResponseGlobal;

public class CommodityDetailHandler extends Handler
{

    final PhysicalCommodityDetailActivity activity;

    public CommodityDetailHandler(PhysicalCommodityDetailActivity physicalcommoditydetailactivity)
    {
        activity = physicalcommoditydetailactivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Each cast must match what the sender put in the message; an object of another type under
        // one of these codes throws ClassCastException.
        switch (msg.what)
        {
            case 1:
                PhysicalCommodityDetailActivity.onDetailResult(activity, (CommodityDetailBean) msg.obj);
                break;
            case 2:
                PhysicalCommodityDetailActivity.onAttributesResult(activity, (CommodityAttributeBean) msg.obj);
                break;
            case 3:
                PhysicalCommodityDetailActivity.onFavoriteResult(activity, (ResponseGlobal) msg.obj);
                break;
            case 4:
                PhysicalCommodityDetailActivity.onCancelFavoriteResult(activity, (ResponseGlobal) msg.obj);
                break;
            // Unknown codes are dropped without any change.
            default:
                break;
        }
    }
}
