/*
 * A background thread loads the categories under the activity's source category. It posts whatever
 * the load returns to the activity's handler under code 100, the code CategoriesHandler reads.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityCategorySecondActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal;

public class CategoriesLoader extends Thread
{

    final MallCommodityCategorySecondActivity activity;

    public CategoriesLoader(MallCommodityCategorySecondActivity mallcommoditycategorysecondactivity)
    {
        activity = mallcommoditycategorysecondactivity;
    }

    @Override
    public void run()
    {
        // The load runs on this thread rather than the UI thread, and its result reaches the
        // screen only through the message below.
        CategoriesWithGlobal data = CategoryManager.getInstance().loadCategories(MallCommodityCategorySecondActivity.getFromCategory(activity));
        Message msg = new Message();
        msg.what = 100;
        msg.obj = data;
        MallCommodityCategorySecondActivity.getHandler(activity).sendMessage(msg);
    }
}
