/*
 * Fetches the shop list for the given request text away from the main thread. It then hands the
 * result to the popup's handler in a message: what is the caller's code and obj is the list.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;

class LoadAgentsThread extends Thread {
	@Override
	public void run() {
		AgentListWithGlobal agentListWithGlobal = BaseActivity.getRequestor().getAgentList(query);

		Message message = new Message();
		message.what = messageWhat;
		message.obj = agentListWithGlobal;

		popup.handler.sendMessage(message);
	}

	final String query;
	final int messageWhat;
	final SkuPopupWindow popup;

	LoadAgentsThread(SkuPopupWindow popup, String query, int messageWhat) {
		super();
		this.popup = popup;
		this.query = query;
		this.messageWhat = messageWhat;
	}
}
