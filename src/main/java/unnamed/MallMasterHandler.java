/*
 * Applies background results to MallMasterFragment on the handler's thread, switching on the
 * message code. Code 1 carries home-page images, 4 the last order and 5 an order bean; other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.fenvero.microearn.entity.FirstPageImags;
import com.fenvero.microearn.entity.OrderBean;
import com.fenvero.microearn.entity.mall.OrderLastWhithGlobal;

public class MallMasterHandler extends Handler
{
	final MallMasterFragment fragment;
	
	public MallMasterHandler(MallMasterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1:
			{
				FirstPageImags imags = (FirstPageImags) msg.obj;
				if (imags != null)
				{
					String status = imags.getStatus();
					// Only status "1" updates the banner. A null object or any other status leaves
					// the current images in place.
					if ("1".equals(status))
					{
						// URLs and goods list are set before the refresh so the banner is rebuilt
						// from the new data.
						MallMasterFragment.setImageUrls(fragment, MallMasterFragment.parseImageUrlsFor(fragment, imags));
						MallMasterFragment.setGoodsList(fragment, imags.getListImg());
	
						MallMasterFragment.refreshBannerFor(fragment);
					}
				}
				break;
			}
			case 4:
			{
				OrderLastWhithGlobal order = (OrderLastWhithGlobal) msg.obj;
				// No null check here; a null reply is passed straight to the fragment.
				MallMasterFragment.onOrderLast(fragment, order);
				break;
			}
			case 5:
			{
				OrderBean orderBean = (OrderBean) msg.obj;
				MallMasterFragment.onOrderBean(fragment, orderBean);
				break;
			}
		}
	}
}
