/*
 * Shows CityTree entries as plain text rows, using each node's getT() text, for the city and
 * district spinners of the address screen.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;
import com.fenvero.microearn.entity.CityTree;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    public CityAdapter(MallPostAddressModifyActivity mallpostaddressmodifyactivity, Context context2, List cities) {
        super();
        this.activity = mallpostaddressmodifyactivity;

        this.context = context2;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call and convertView is never reused; textView and
        // currentCity only keep the last row built.
        textView = new TextView(context);
        // Rows are 30 dp tall with 10 dp left padding, turned into pixels by AppUtils.dipToPx.
        textView.setHeight(AppUtils.dipToPx(30));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(AppUtils.dipToPx(10), 0, 0, 0);
        currentCity = (CityTree) cities.get(position);
        textView.setText(currentCity.getT());
        return textView;
    }

    private TextView textView;
    private Context context;
    private List cities;
    private CityTree currentCity;
    final MallPostAddressModifyActivity activity;
}
