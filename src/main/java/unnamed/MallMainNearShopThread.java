/*
 * Worker thread that asks NearShopManager for shops near the given coordinates, with the radius
 * fixed to the string "500000". It posts the result to the activity's location handler as message
 * 100, so the lookup runs off the UI thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallMainActivity;
import com.fenvero.microearn.entity.NearShopListBean;

public class MallMainNearShopThread extends Thread
{
	final MallMainActivity activity;
	final String latitude;
	final String longitude;
	
	public MallMainNearShopThread(MallMainActivity activity, String lat, String lng)
	{
		this.activity = activity;
		this.latitude = lat;
		this.longitude = lng;
	}
	
	@Override
	public void run()
	{
        String radius = "500000";
        NearShopManager manager = NearShopManager.getInstance();
        NearShopListBean resultShops = manager.loadNearShops(latitude, longitude, radius);
        
        // 100 matches the only case MallMainShopHandler handles.
        Message msg = new Message();
        msg.what = 100;
        msg.obj = resultShops;
        MallMainActivity.getLocationHandler(activity).sendMessage(msg);
	}
}
