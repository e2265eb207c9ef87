/*
 * Worker thread that fetches brand assortments through BrandAssortmentParser with the fixed
 * arguments "1" and "12". It posts the result to the fragment's update handler as message 3, so
 * the fetch stays off the UI thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.fenvero.microearn.entity.BrandAssortmentBean;

public class MallMasterBrandThread extends Thread
{
	final MallMasterFragment fragment;
	
	public MallMasterBrandThread(MallMasterFragment arg)
	{
		this.fragment = arg;
	}
	
	@Override
	public void run()
	{
		BrandAssortmentParser parser = BrandAssortmentParser.getInstance();
		BrandAssortmentBean brandAssortmentBean = parser.fetchBrandAssortment("1", "12");
		
        Message msg2 = new Message();
        msg2.what = 3;
        msg2.obj = brandAssortmentBean;
		MallMasterFragment.getUpdateHandler(fragment).sendMessage(msg2);
	}
}
