/*
 * Fetches the brand assortment off the UI thread with the arguments "1" and "50", and posts the
 * result to the activity's handler as message 100.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityBrandActivity;
import com.fenvero.microearn.entity.BrandAssortmentBean;

public class BrandListThread extends Thread {
	final MallCommodityBrandActivity activity;
	public BrandListThread(MallCommodityBrandActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		BrandAssortmentParser parser = BrandAssortmentParser.getInstance();
		BrandAssortmentBean brandAssortment = parser.fetchBrandAssortment("1", "50");
		Message message = new Message();
		message.what=100;
		message.obj=brandAssortment;
		MallCommodityBrandActivity.getHandler(activity).sendMessage(message);
	}
}
