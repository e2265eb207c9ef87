/*
 * Worker thread that loads shops near the given coordinates through NearShopManager, with the
 * radius string "500000". It posts the list to the fragment's update handler as message 1, so the
 * lookup stays off the UI thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.fenvero.microearn.entity.NearShopListBean;

public class MallMasterNearShopThread extends Thread
{
	final MallMasterFragment fragment;
	final String latitude;
	final String longitude;
	
	public MallMasterNearShopThread(MallMasterFragment activity, String lat, String lng)
	{
		this.fragment = activity;
		this.latitude = lat;
		this.longitude = lng;
	}
	
	@Override
	public void run()
	{
        String radius = "500000";
        NearShopManager manager = NearShopManager.getInstance();
        NearShopListBean resultShops = manager.loadNearShops(latitude, longitude, radius);
        
        Message msg = new Message();
        msg.what = 1;
        msg.obj = resultShops;
        MallMasterFragment.getUpdateHandler(fragment).sendMessage(msg);
	}
}
