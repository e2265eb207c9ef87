/*
 * Fetches a store's agent record off the UI thread and hands it to the store detail screen's
 * handler. The request in run blocks this thread, and its result, null included, travels as the
 * message object under the message code the caller supplied.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;

public class AgentInfoThread extends Thread{
    final MallStoreDetailActivity activity;
    final String url;
    final int what;
    
    public AgentInfoThread(MallStoreDetailActivity activity, String url, int what) {
        super();
        this.activity = activity;
        this.url = url;
        this.what = what;
    }

    public void run() {
        AgentWithGlobal agentInfo = BaseActivity.getRequestor().getAgent(this.url);
        Message message = new Message();
        message.what = this.what;
        message.obj = agentInfo;
        // Whatever handles this code must accept obj as an AgentWithGlobal or null.
        MallStoreDetailActivity.getHandler(activity).sendMessage(message);
    }
}
