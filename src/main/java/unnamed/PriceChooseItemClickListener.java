/*
 * Handles a tap on a price row. It saves the chosen position to shared preferences, returns the
 * price string at that position as the activity result, and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityPriceChooseActivity;

/**
 * 价格选择，列表项点击
 * 
 * 
 */
public class PriceChooseItemClickListener implements AdapterView.OnItemClickListener {

    final MallCommodityPriceChooseActivity activity;

    public PriceChooseItemClickListener(MallCommodityPriceChooseActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 将选中项的索引保存下来
        activity.prefsEditor = activity.getSharedPreferences(
                MallCommodityPriceChooseActivity.getTag(activity) + "data", Activity.MODE_PRIVATE).edit();

        // The position is stored under "priceidsecond".
        activity.prefsEditor.putInt("priceidsecond", position);

        // commit writes synchronously, so the selection is saved before finish runs.
        activity.prefsEditor.commit();

        Intent intent = new Intent();

        // The prices array must follow the list's row order, because position is used as an index
        // into it.
        intent.putExtra("price", MallCommodityPriceChooseActivity.getPrices(activity)[position]);

        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
