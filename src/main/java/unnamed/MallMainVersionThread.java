/*
 * Worker thread that fetches version info for the given key through the shared requestor, off the
 * UI thread. It posts the result to the activity's main handler as message 201, the code
 * MallMainVersionHandler handles.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallMainActivity;
import com.fenvero.microearn.entity.VersionWithGlobal;

public class MallMainVersionThread extends Thread
{
	final MallMainActivity activity;
	final String key;
	
	public MallMainVersionThread(MallMainActivity arg0, String arg)
	{
		this.activity = arg0;
		this.key = arg;
	}
	
	@Override
	public void run()
	{
		VersionWithGlobal versionWithGlobal = BaseActivity.getRequestor().getVersion(key);

		Message msg = new Message();
		msg.what = 201;
		msg.obj = versionWithGlobal;
		MallMainActivity.getMainHandler(activity).sendMessage(msg);
	}
}
