/*
 * Receives the near-shop list (message 100) on the handler's thread and picks the shop with the
 * smallest distance. It shows that shop in the master fragment's location button, stores it in the
 * static MallMainActivity.currentShop and persists it through the shop DAO. It then either saves
 * the shop to preferences or runs the change check. Finally it stops the activity's location
 * client so no further fixes arrive. A null result does nothing, and location updates continue in
 * that case.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallMainActivity;
import com.fenvero.microearn.entity.NearShop;
import com.fenvero.microearn.entity.NearShopListBean;
import com.fenvero.microearn.widget.ImageBtn;
import com.j256.ormlite.dao.CloseableIterator;

public class MallMainShopHandler extends Handler
{
	final MallMainActivity activity;
    
    public MallMainShopHandler(MallMainActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch (msg.what)
        {
            case 100:
                // The list is stored even when it is null or empty. Only the nearest-shop steps
                // below need a non-empty list.
                NearShopListBean resultShops = (NearShopListBean) msg.obj;
                NearShop theNearestShop = null;
                if (resultShops != null)
                {
                    MallMainActivity.setShopList(activity, resultShops.getList());
                    if (MallMainActivity.getShopList(activity) != null && MallMainActivity.getShopList(activity).size() > 0)
                    {
                        theNearestShop = (NearShop) MallMainActivity.getShopList(activity).get(0);
                        // Linear scan from index 1; strict less-than keeps the earliest shop on
                        // ties. Example: distances 3.2, 1.5, 1.5 pick index 1.
                        for (int i = 1; i < MallMainActivity.getShopList(activity).size(); i++)
                        {
                            NearShop current = (NearShop) MallMainActivity.getShopList(activity).get(i);
                            if (AppUtils.parseDouble(current.getDistance()) < AppUtils.parseDouble(theNearestShop.getDistance()))
                            {
                                theNearestShop = current;
                            }
                        }

                        MallMainActivity.currentShop = theNearestShop;
                        // Needs the master fragment's view to exist. The button and title are made
                        // visible only when a nearest shop was found.
                        ImageBtn btn = (ImageBtn) MallMainActivity.getMasterFragment(activity).getView().findViewById(R.id.locationshop);
                        btn.setVisibility(View.VISIBLE);
                        TextView titleView = (TextView) MallMainActivity.getMasterFragment(activity).getView().findViewById(R.id.locationtitle);
                        titleView.setVisibility(View.VISIBLE);
                        btn.setTextViewText(MallMainActivity.currentShop.getCompanyName());
                        try
                        {
                            MallMainActivity.setShopDao(activity, MallMainActivity.getShopDbHelper(activity).getDao(NearShop.class));
                            // The table is cleared only before the activity is marked located.
                            // Once located, each result adds another row beside the older ones.
                            if (!MallMainActivity.isLocated(activity))
                            {
                                CloseableIterator<NearShop> iterator = MallMainActivity.getShopDao(activity).closeableIterator();
                                try
                                {
                                    while (iterator.hasNext())
                                    {
                                        NearShop shop = iterator.next();
                                        MallMainActivity.getShopDao(activity).delete(shop);
                                    }
                                } finally
                                {
                                    iterator.close();
                                }
                            }
                            MallMainActivity.getShopDao(activity).create(MallMainActivity.currentShop);
                        } catch (Exception e)
                        {
                            // A DAO failure is printed and skipped; the button text and
                            // currentShop stay set.
                            e.printStackTrace();
                        }
                    }
                    
                    // An empty or missing "shopname" means no shop was saved yet, so the current
                    // one is saved; otherwise checkShopChangeFor runs.
                    SharedPreferences settings = activity.getSharedPreferences("MainActivitydata", Context.MODE_PRIVATE);
                    if (TextUtils.isEmpty(settings.getString("shopname", "")))
                    {
                        MallMainActivity.saveShopPrefsFor(activity);
                    }
                    else
                    {
                    	MallMainActivity.checkShopChangeFor(activity);
                    }

                    // This runs for any non-null result, even an empty list, so one near-shop
                    // reply ends location tracking for this activity.
                    activity.locationClient.unRegisterLocationListener(MallMainActivity.getLocationListener(activity));
                    activity.locationClient.stop();
                }
                break;
        }
    }
}
