/*
 * Shows the price filter options as rows and gives the row at the selected index a dark
 * background. The selection starts at -1, meaning none. It can be set through setSelectedIndex, or
 * taken from a value saved in shared preferences under the price chooser activity's name, which
 * getView reads whenever it inflates a new row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityPriceChooseActivity;

public class PriceFilterAdapter extends BaseAdapter {
    private String tag = MallCommodityPriceChooseActivity.class.getSimpleName();
    private String[] prices;
    private Context context;
    private int selectedIndex;

    /**
     * @param prices  商品价格筛选项
     * @param context 上下文
     */
    public PriceFilterAdapter(String[] prices, Context context) {
        this.prices = prices;
        this.context = context;
        this.selectedIndex = -1;
    }

    /**
     * Does not notify the list, so the new highlight appears only once the rows are redrawn.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return prices.length > 0 ? prices.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return prices[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A stored value of -1, or no stored value, means there is no saved choice; a saved 2,
            // for example, makes row 2 the selected one. This runs only when a row is inflated,
            // not when a row is reused.
            if (context.getSharedPreferences(tag + "data", Context.MODE_PRIVATE).getInt("priceidsecond", -1) >= 0) {
                setSelectedIndex(context.getSharedPreferences(tag + "data", Context.MODE_PRIVATE).getInt("priceidsecond", -1));
            }
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_comodity_price_filter,
                    null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.textView1);
        tv.setText(prices[position].toString());
        if (position == selectedIndex) {
            convertView.setBackgroundColor(this.context.getResources().getColor(
                    R.color.transportblack));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;

    }
}
