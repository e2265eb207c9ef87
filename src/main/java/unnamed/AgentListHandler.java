/*
 * Hides the store-choosing activity's loading dialog and hands it the agent list that a background
 * load produced. Because the handler is built with the no-argument constructor, it is bound to the
 * Looper of the thread that creates it. Only messages with what 201 are acted on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityStoreChooseActivity;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;

/**
 * 处理商家列表加载结果
 * 
 * 
 */
public class AgentListHandler extends Handler {

    final MallCommodityStoreChooseActivity activity;

    public AgentListHandler(MallCommodityStoreChooseActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {

            case 201:

                // The dialog is dismissed before delivery, so it closes whatever the result is,
                // including a null result.
                MallCommodityStoreChooseActivity.getLoadingDialog(activity).dismiss();

                // msg.obj is cast without a null check and passed on unchanged.
                MallCommodityStoreChooseActivity.deliverAgentList(activity, (AgentListWithGlobal) msg.obj);

                break;

            default:

                break;
        }
    }
}
