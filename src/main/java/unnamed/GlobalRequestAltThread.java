package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

/**
 * 全局请求
 * 
 */
public class GlobalRequestAltThread extends Thread
{
    /**
     * Sends the favourite request in key (add or cancel, through sendFavoriteAction) off the UI
     * thread and posts the response under a code the caller chooses.
     */
    final PhysicalCommodityDetailActivity activity;

    final String key;

    final int messageWhat;

    public GlobalRequestAltThread(PhysicalCommodityDetailActivity physicalcommoditydetailactivity, String s, int i)
    {
        activity = physicalcommoditydetailactivity;
        key = s;
        messageWhat = i;
    }

    @Override
    public void run()
    {
        ResponseGlobal detail = BaseActivity.getRequestor().sendFavoriteAction(key);
        Message msg = new Message();
        // The code comes from the constructor. The detail handler treats 3 as a favorite result
        // and silently drops codes it does not know.
        msg.what = messageWhat;
        msg.obj = detail;
        PhysicalCommodityDetailActivity.getMessageHandler(activity).sendMessage(msg);
    }
}
