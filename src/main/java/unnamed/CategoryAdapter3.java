/*
 * Feeds a list of categories into a list view, one text row per category. One row is marked as
 * selected with a highlight text color and a visible indicator image, while every other row gets a
 * grey color with the indicator hidden. The selection lives only in this adapter:
 * setSelectedPosition stores it and asks the list to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.CategoriesWithGlobal.Category;

import java.util.List;

public class CategoryAdapter3 extends BaseAdapter {
    private List<Category> categories;
    private Context context;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public CategoryAdapter3(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every visible row so that the old and the new selection both change color.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives zero rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_category_2_left_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.home_category_2_left_item);
        ImageView img = (ImageView) convertView.findViewById(R.id.nav_img);
        if (position == selectedPosition) {
            tv.setTextColor(0xffee4566);
            img.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(0xff727272);
            img.setVisibility(View.GONE);
        }
        tv.setText(categories.get(position).getName());
        return convertView;
    }
}
