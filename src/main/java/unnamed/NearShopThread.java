/*
 * Background thread that loads nearby shops for the given longitude and latitude strings and posts
 * the result to the fragment's handler as code 100. Its constructor takes longitude before
 * latitude, the same order LocationReceiver uses when it calls startRequest.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityCategoryFirstFragment;
import com.fenvero.microearn.entity.NearShopListBean;

public class NearShopThread extends Thread{
	final MallCommodityCategoryFirstFragment fragment;
	final String longitude, latitude;
	
	public NearShopThread(MallCommodityCategoryFirstFragment fragment,
			String longitude, String latitude){
		this.fragment = fragment;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	
	@Override
	public void run() {
		NearShopListBean result=NearShopManager.getInstance().loadNearShops(
				longitude, latitude, "500000");
		Message msg = new Message();
		msg.what = 100;
		msg.obj = result;
		MallCommodityCategoryFirstFragment.getHandler(fragment).sendMessage(msg);
	}

}
