/*
 * A background thread loads the full detail of the activity's current commodity by its id and
 * posts the result to the activity's message handler under code 1.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;

public class CommodityDetailLoader extends Thread
{

    final PhysicalCommodityDetailActivity activity;

    public CommodityDetailLoader(PhysicalCommodityDetailActivity physicalcommoditydetailactivity)
    {
        activity = physicalcommoditydetailactivity;
    }

    @Override
    public void run()
    {
        // The commodity must be set before start, because its id is read on this thread.
        CommodityDetailBean detail = CommodityDetailManager.getInstance().loadDetail(PhysicalCommodityDetailActivity.getCommodity(activity).getId());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = detail;
        PhysicalCommodityDetailActivity.getMessageHandler(activity).sendMessage(msg);
    }
}
