/*
 * Applies the brand list that the fetch thread posts. It hides the progress bar for any message,
 * and for message 100 with status "1" it stores the logo URLs and brands on the activity and shows
 * them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityBrandActivity;
import com.fenvero.microearn.entity.BrandAssortmentBean;

public class BrandListHandler extends Handler {
	final MallCommodityBrandActivity activity;
	public BrandListHandler(MallCommodityBrandActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(MallCommodityBrandActivity.getProgressBar(activity).getVisibility()==View.VISIBLE){
			MallCommodityBrandActivity.getProgressBar(activity).setVisibility(View.GONE);
		}
		switch (msg.what) {
		case 100:
			BrandAssortmentBean obj=(BrandAssortmentBean) msg.obj;
			if(obj!=null && "1".equals(obj.getStatus())){
				// Logos and brands are both set before showBrands runs; a null result or another
				// status changes nothing except hiding the bar.
				MallCommodityBrandActivity.setLogoUrls(activity, MallCommodityBrandActivity.extractLogos(activity, obj.getList()));
				MallCommodityBrandActivity.setBrands(activity, obj.getList());
				activity.showBrands(obj.getList());
			}
			break;
		default:
			break;
		}
	}
	
}
