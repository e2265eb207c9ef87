/*
 * Maps the four comment radio buttons to tab indexes 0 to 3 (all, good, middle, bad). These are
 * the same indexes CommentHandler selects after a list loads.
 */
package unnamed;

import android.widget.RadioGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityCommentFragment;

public class CommentTypeCheckListener implements RadioGroup.OnCheckedChangeListener
{

    final MallCommodityCommentFragment fragment;

    public CommentTypeCheckListener(MallCommodityCommentFragment mallcommoditycommentfragment)
    {
        fragment = mallcommoditycommentfragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any other checked id, including -1 when the group is cleared, falls through and changes
        // nothing.
        switch (checkedId)
        {
            case R.id.detail_all_comments_btn:
                MallCommodityCommentFragment.selectTab(fragment, 0);
                break;
            case R.id.detail_good_comments_btn:
                MallCommodityCommentFragment.selectTab(fragment, 1);
                break;
            case R.id.detail_mid_comments_btn:
                MallCommodityCommentFragment.selectTab(fragment, 2);
                break;
            case R.id.detail_bad_comments_btn:
                MallCommodityCommentFragment.selectTab(fragment, 3);
                break;
        }
    }
}
