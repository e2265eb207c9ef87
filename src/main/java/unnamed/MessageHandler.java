/*
 * Runs on the handler's thread and passes a message with what 1 to the popup as its agent list;
 * other what values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.entity.mall.AgentListWithGlobal;

/**
 * Hands the agent list loaded by LoadAgentsThread (what 1) to the popup.
 */
class MessageHandler extends Handler {
	final SkuPopupWindow popup;

	MessageHandler(SkuPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// obj must be an AgentListWithGlobal or null; any other type throws
			// ClassCastException.
			popup.handleAgents((AgentListWithGlobal) msg.obj);
		}
	}
}
