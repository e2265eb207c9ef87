/*
 * A click handler for a final category choice. It saves the category id under "textid" in the
 * activity's preferences, returns the category name and the activity's source category as an OK
 * result, and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityCategorySecondActivity;

/**
 * 分类选择事件处理，记录选择并返回结果
 * 
 */
public class CategorySelectListener implements View.OnClickListener
{
    final MallCommodityCategorySecondActivity activity;

    /**
     * The id and name are fixed when the listener is built, so each selectable view needs its own
     * listener.
     */
    final String categoryId;

    final String categoryName;

    public CategorySelectListener(MallCommodityCategorySecondActivity mallcommoditycategorysecondactivity, String s, String s1)
    {
        activity = mallcommoditycategorysecondactivity;
        categoryId = s;
        categoryName = s1;
    }

    @Override
    public void onClick(View v)
    {
        // 记录选择的当前item
        MallCommodityCategorySecondActivity.setEditor(activity, MallCommodityCategorySecondActivity.getPrefs(activity).edit());
        MallCommodityCategorySecondActivity.getEditor(activity).putString("textid", categoryId);
        MallCommodityCategorySecondActivity.getEditor(activity).commit();
        // The result carries the name under "Category" and the source category under
        // "fromCategory". setResult comes before finish so the caller receives these values when
        // the activity closes.
        Intent i = new Intent();
        i.putExtra("Category", categoryName);
        i.putExtra("fromCategory", MallCommodityCategorySecondActivity.getFromCategory(activity));
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
