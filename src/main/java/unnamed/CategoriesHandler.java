/*
 * Takes the category answer that CategoriesLoader posts under code 100 and hides the loading bar.
 * Only when the answer is present and has status "1" does it store the categories on the activity
 * and show them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityCategorySecondActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal;

public class CategoriesHandler extends Handler
{

    final MallCommodityCategorySecondActivity activity;

    public CategoriesHandler(MallCommodityCategorySecondActivity mallcommoditycategorysecondactivity)
    {
        activity = mallcommoditycategorysecondactivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // This runs before the code is checked, so the loading bar is hidden for every message,
        // including failed answers and unknown codes.
        MallCommodityCategorySecondActivity.getLoadingBar(activity).setVisibility(View.GONE);
        switch (msg.what)
        {
            case 100:
                CategoriesWithGlobal data = (CategoriesWithGlobal) msg.obj;
                // A null answer or any status other than "1" leaves the current categories and
                // display untouched.
                if (data != null && "1".equals(data.getStatus()))
                {
                    MallCommodityCategorySecondActivity.setCategories(activity, data.getCategories());
                    MallCommodityCategorySecondActivity.showCategories(activity);
                }
                break;
        }
    }
}
