/*
 * Click handler that cancels the commodity activity's dialog when it has one; a click while there
 * is no dialog does nothing.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityActivity;

public class MallCommodityCancelListener implements android.view.View.OnClickListener
{
	final MallCommodityActivity activity;
	
	public MallCommodityCancelListener(MallCommodityActivity mallcommodityactivity)
	{
		super();
		activity = mallcommodityactivity;
	}

	public void onClick(View view)
	{
		if (MallCommodityActivity.getDialog(activity) != null)
		{
			MallCommodityActivity.getDialog(activity).cancel();
		}
	}
}
