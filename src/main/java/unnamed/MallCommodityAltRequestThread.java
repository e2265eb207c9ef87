package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

/**
 * Works like MallCommodityRequestThread: it sends the favourite request through
 * sendFavoriteAction. The caller's what code tells the handler which response arrived.
 */
public class MallCommodityAltRequestThread extends Thread
{
	final MallCommodityActivity activity;
	final String requestData;
	final int messageWhat;

	public MallCommodityAltRequestThread(MallCommodityActivity mallcommodityactivity, String s, int i)
	{
		super();
		activity = mallcommodityactivity;
		requestData = s;
		messageWhat = i;
	}

	public void run()
	{
		ResponseGlobal responseglobal = BaseActivity.getRequestor().sendFavoriteAction(requestData);
		Message message = new Message();
		message.what = messageWhat;
		message.obj = responseglobal;
		MallCommodityActivity.getHandler(activity).sendMessage(message);
	}
}
