/*
 * Feeds the mall service grid, with one cell per icon id the fragment holds. Cells carry no item
 * data, since getItem returns null and every id is 0. Each getView fills the icon, label, text
 * colour and a click listener for its position from the fragment's arrays.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallServieFragment;

public class ServiceGridAdapter extends BaseAdapter {
    final MallServieFragment fragment;

    public ServiceGridAdapter(MallServieFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The label array must be at least this long, since getView indexes it with the same
        // positions.
        return MallServieFragment.getIconIds(fragment).length;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.item_gv_fuwu, null);
        }
        // Icon, label, colour and listener are set for the current position on every call.
        ImageView iv = (ImageView) convertView.findViewById(R.id.gv_img);
        iv.setImageResource(MallServieFragment.getIconIds(fragment)[position]);
        // A new listener per call captures the current position; an old listener left on a
        // recycled view would carry its earlier position.
        iv.setOnClickListener(new ServiceItemClickListener(this, fragment.getActivity(),
                position));
        TextView tv = (TextView) convertView.findViewById(R.id.gv_text);
        tv.setText(MallServieFragment.getLabels(fragment)[position]);
        tv.setTextColor(MallServieFragment.getTextColor(fragment));
        return convertView;
    }
}
