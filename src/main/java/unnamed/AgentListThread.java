/*
 * Fetches the agent list for one key off the UI thread, then posts the result as message 204 to
 * the commodity activity's handler, so the UI side handles it on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;

public class AgentListThread extends Thread {
	final MallCommodityActivity activity;
	final String agentKey;

	public AgentListThread(MallCommodityActivity activity, String agentKey) {
		this.activity = activity;
		this.agentKey = agentKey;
	}

	@Override
	public void run() {
		AgentListWithGlobal agentListWithGlobal = BaseActivity.getRequestor()
				.getAgentList(agentKey);
		Message msg = new Message();
		msg.what = 204;
		msg.obj = agentListWithGlobal;
		MallCommodityActivity.getHandler(activity).sendMessage(msg);
	}
}
