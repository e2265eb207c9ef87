/*
 * Handles the version-check reply (message 201) on the handler's thread. Status "1" with a version
 * builds an UpdateManager, caches it on the activity and runs its update check. Any other status
 * is shown in a toast, and a null reply shows a fixed error toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallMainActivity;
import com.fenvero.microearn.entity.Version;
import com.fenvero.microearn.entity.VersionWithGlobal;

public class MallMainVersionHandler extends Handler
{
	final MallMainActivity activity;
	
	public MallMainVersionHandler(MallMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
		case 201:
			VersionWithGlobal v = (VersionWithGlobal) msg.obj;
			if (v != null)
			{
				if ("1".equals(v.getStatus()) && v.getVersion() != null)
				{
					Version version = v.getVersion();
					MallMainActivity.setCachedData(activity, new UpdateManager(activity, version));
					MallMainActivity.getCachedData(activity).checkUpdate();
				}
				else
				{
					// Also reached for status "1" with no version object, which shows "status=1".
					Toast toast = Toast.makeText(activity, "status=" + v.getStatus(), Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			else
			{
				Toast toast = Toast.makeText(activity, "解析服务器数据出错", Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
		}
	}
}
