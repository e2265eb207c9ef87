/*
 * Opens the commodity list for a tapped history keyword, found by position in the activity's
 * history array. Brand and category are set to "0" and the category filter is flagged as hidden.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityListActivity;
import com.fenvero.microearn.activity.mall.MallSearchActivity;

public class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    public SearchItemClickListener(MallSearchActivity mallsearchactivity)
    {
        super();
        this.activity = mallsearchactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, MallCommodityListActivity.class);
        // The position indexes the activity's history array directly, so it must be the same array
        // the list shows, in the same order.
        intent.putExtra("Key", MallSearchActivity.getHistory(activity)[i]);
        intent.putExtra("Id", "0");
        intent.putExtra("Category", "0");
        intent.putExtra("shouldHideCategoryFilter", true);
        activity.startActivity(intent);
    }

    final MallSearchActivity activity;
}
