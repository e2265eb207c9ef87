/*
 * Fetches the agent list for one city code on its own thread, then posts the result to the
 * store-choosing activity's handler. The blocking request stays off the thread that runs the
 * handler, and only the finished result crosses over in a Message.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallCommodityStoreChooseActivity;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;

/**
 * 获取商家列表
 * 
 *
 */
public class AgentListLoadThread extends Thread {

    final String cityCode;

    final MallCommodityStoreChooseActivity activity;

    public AgentListLoadThread(MallCommodityStoreChooseActivity activity, String cityCode) {

        super();

        this.activity = activity;

        this.cityCode = cityCode;
    }

    @Override
    public void run() {

        // The result may be null; it is forwarded as is for the handler to deal with.
        AgentListWithGlobal result = BaseActivity.getRequestor().getAgentList(cityCode);

        Message message = new Message();

        // 201 must match the case in AgentListHandler.handleMessage, or the result is dropped by
        // its default branch.
        message.what = 201;

        message.obj = result;

        MallCommodityStoreChooseActivity.getHandler(activity).sendMessage(message);
    }
}
