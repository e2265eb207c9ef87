/*
 * Worker thread that loads the home-page images through FirstPageImagesManager, off the UI thread.
 * It posts them to the fragment's update handler as message 1, the code MallMasterHandler treats
 * as banner images.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.fenvero.microearn.entity.FirstPageImags;

public class MallMasterImagesThread extends Thread
{
	final MallMasterFragment fragment;
	
	public MallMasterImagesThread(MallMasterFragment arg)
	{
		this.fragment = arg;
	}
	
	@Override
	public void run()
	{
		FirstPageImagesManager firstPageImagesManager = FirstPageImagesManager.getInstance();
		FirstPageImags imags = firstPageImagesManager.loadFirstPageImages();
		
		Message msg = new Message();
		msg.what = 1;
		msg.obj = imags;
		
		MallMasterFragment.getUpdateHandler(fragment).sendMessage(msg);
	}
}
