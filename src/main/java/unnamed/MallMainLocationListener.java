/*
 * Handles location fixes for MallMainActivity. On the first fix it replaces the stored coordinates
 * in the activity's LatLang table and starts loading with them. Later fixes only refresh the DAO
 * reference, since the activity's located flag marks the first fix as handled. POI callbacks are
 * ignored.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallMainActivity;
import com.fenvero.microearn.entity.LatLang;
import com.j256.ormlite.dao.CloseableIterator;

public class MallMainLocationListener implements BDLocationListener
{
	final MallMainActivity activity;

	private MallMainLocationListener(MallMainActivity arg)
	{
		this.activity = arg;
	}

	// The second argument is not used.
	public MallMainLocationListener(MallMainActivity arg, MallMainEmptyThread unused)
	{
		this(arg);
	}

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		if (location != null)
		{
			// Concatenation gives Java's default decimal text for the double, so 31.2304 becomes
			// "31.2304".
			String latitude = location.getLatitude() + "";
			String longitude = location.getLongitude() + "";
			
			try
			{
				LatLang latLang = new LatLang();
				latLang.setLat(latitude);
				latLang.setLng(longitude);
				MallMainActivity.setNearDao(activity, MallMainActivity.getLatLangDbHelper(activity).getDao(LatLang.class));
				// Deleting every row before create leaves the table holding only this fix.
				if (!MallMainActivity.isLocated(activity))
				{
					CloseableIterator<LatLang> iterator = MallMainActivity.getNearDao(activity).closeableIterator();
					try
					{
						while (iterator.hasNext())
						{
							LatLang nearLatLang = iterator.next();
							MallMainActivity.getNearDao(activity).delete(nearLatLang);
						}
					}
					finally
					{
						iterator.close();
					}
					
					MallMainActivity.getNearDao(activity).create(latLang);
					
					// Longitude is passed before latitude here.
					MallMainActivity.startLoading(activity, longitude, latitude);
				}
				MallMainActivity.setLocated(activity, true);
			}
			catch (Exception e)
			{
				// A DAO failure skips setLocated, so the next fix retries the clear-and-store
				// step.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation arg0)
	{
	}
}
