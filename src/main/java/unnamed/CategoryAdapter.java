/*
 * A list adapter for the main category screen. Each row shows a category's name, its child text
 * after a caret-and-digits pattern is passed to callReplace, and an icon from the activity's icon
 * URL array at the same position. Rows are recycled through CategoryViewHolder tags, and icons go
 * through a fade-in listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityCategoryMainActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
    final MallCommodityCategoryMainActivity activity;

    /**
     * One listener serves all rows, and its record of shown URIs is static, so a URI that faded in
     * once does not fade again in any row.
     */
    private ImageLoadingListener imageListener = new FadeInImageListener();

    private List categories;

    public CategoryAdapter(MallCommodityCategoryMainActivity mallcommoditycategorymainactivity, List list)
    {
        activity = mallcommoditycategorymainactivity;
        categories = list;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryViewHolder holder;
        // A new row is inflated and its three views are looked up once, then cached in the tag. A
        // recycled row reuses the cached holder and skips the lookups.
        if (convertView == null)
        {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_list_image, parent, false);
            holder = new CategoryViewHolder(this);
            holder.categoryName = (TextView) convertView.findViewById(R.id.categorieName);
            holder.categoryItemName = (TextView) convertView.findViewById(R.id.categorieItemName);
            holder.categoryImage = (ImageView) convertView.findViewById(R.id.categorieImg);
            convertView.setTag(holder);
        } else
        {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.categoryName.setText(((CategoriesWithGlobal.Category) this.categories.get(position)).getName());
        // The pattern matches a caret followed by one or more digits and is passed to callReplace
        // with an empty replacement.
        holder.categoryItemName.setText(MallCommodityCategoryMainActivity.callReplace(activity, ((CategoriesWithGlobal.Category) this.categories.get(position)).getChild(), "\\^\\d+", ""));
        // The icon array is indexed by row position, so it must have at least as many entries as
        // the category list has rows.
        MallCommodityCategoryMainActivity.getImageLoader(activity).displayImage(MallCommodityCategoryMainActivity.getIconUrls(activity)[position], holder.categoryImage, imageListener);
        return convertView;
    }

}
