/*
 * A background thread loads the attributes of the activity's current commodity by its id. It posts
 * them under code 2, which CommodityDetailHandler passes to onAttributesResult.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityAttributeBean;

public class CommodityAttributeLoader extends Thread
{

    final PhysicalCommodityDetailActivity activity;

    public CommodityAttributeLoader(PhysicalCommodityDetailActivity physicalcommoditydetailactivity)
    {
        activity = physicalcommoditydetailactivity;
    }

    @Override
    public void run()
    {
        // The commodity must be set on the activity before this thread starts, because its id is
        // read here.
        CommodityAttributeBean detail = CommodityAttributeManager.getInstance().loadAttributes(PhysicalCommodityDetailActivity.getCommodity(activity).getId());
        Message msg = new Message();
        msg.what = 2;
        msg.obj = detail;
        PhysicalCommodityDetailActivity.getMessageHandler(activity).sendMessage(msg);
    }
}
