package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

/**
 * Sends the favourite request in requestData (sendFavoriteAction) off the UI thread and posts the
 * result to the activity's handler, using the what code the caller chose.
 */
public class MallCommodityRequestThread extends Thread
{
	final MallCommodityActivity activity;
	final String requestData;
	final int messageWhat;

	public MallCommodityRequestThread(MallCommodityActivity mallcommodityactivity, String s, int i)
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
		// The handler receives the response in obj without any check here.
		message.obj = responseglobal;
		MallCommodityActivity.getHandler(activity).sendMessage(message);
	}
}
