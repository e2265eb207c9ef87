/*
 * Handles a tap on a category row in the second-level category screen. It saves the tapped
 * position under "index" in the activity's preferences, shows that category's children, and marks
 * the row as selected in the activity's category adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityCategorySecondActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener
{

    final MallCommodityCategorySecondActivity activity;

    public CategoryItemClickListener(MallCommodityCategorySecondActivity mallcommoditycategorysecondactivity)
    {
        activity = mallcommoditycategorysecondactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position indexes straight into the activity's category list, so that list must match
        // the rows shown.
        CategoriesWithGlobal.Category cate = (CategoriesWithGlobal.Category) MallCommodityCategorySecondActivity.getCategories(activity).get(position);
        // 记录选择的当前item
        MallCommodityCategorySecondActivity.setEditor(activity, MallCommodityCategorySecondActivity.getPrefs(activity).edit());
        // The editor was just stored on the activity from a fresh edit() call, and commit writes
        // the index synchronously before the children are shown.
        MallCommodityCategorySecondActivity.getEditor(activity).putInt("index", position);
        MallCommodityCategorySecondActivity.getEditor(activity).commit();
        MallCommodityCategorySecondActivity.showChildren(activity, cate.getChild());
        // The selection highlight is updated after the children are shown, using the same position
        // that was saved.
        MallCommodityCategorySecondActivity.getCategoryAdapter(activity).setSelectedPosition(position);
    }

}
