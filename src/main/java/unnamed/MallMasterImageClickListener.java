/*
 * Click handler for one banner image. Each click builds a UrlRouter with the fragment's main
 * activity and routes to the tag captured when the page was built.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallMasterFragment;

class MallMasterImageClickListener implements View.OnClickListener
{
	final MallMasterImagePagerAdapter pagerAdapter;
	final String tag;
    
    MallMasterImageClickListener(MallMasterImagePagerAdapter adapter, String tag)
    {
    	this.pagerAdapter = adapter;
    	this.tag = tag;
    }
    
    @Override
    public void onClick(View v)
    {
    	UrlRouter router = new UrlRouter(MallMasterFragment.getMainActivity(pagerAdapter.fragment), tag);
    	router.route();
    }
}
