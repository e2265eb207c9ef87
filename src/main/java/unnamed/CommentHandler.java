/*
 * Applies comment-list answers that CommentLoader posts to a product's comment fragment. Codes 201
 * to 204 drive the all, good, middle and bad lists and select tabs 0 to 3. Each valid answer
 * stores its count, replaces that list's contents with the new comments and selects the matching
 * tab. Every answer is first kept in the fragment's public comment field, which all four branches
 * share, so that field holds the latest answer even when it is rejected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityCommentFragment;
import com.fenvero.microearn.entity.mall.CommodityCommentWithGlobal;

public class CommentHandler extends Handler
{

    final MallCommodityCommentFragment fragment;

    public CommentHandler(MallCommodityCommentFragment mallcommoditycommentfragment)
    {
        fragment = mallcommoditycommentfragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // This runs before the code is checked, so the loading bar is hidden for every message,
        // including codes outside 201 to 204 and rejected answers.
        MallCommodityCommentFragment.getLoadingBar(fragment).setVisibility(View.GONE);
        switch (msg.what)
        {
            case 201:
                // The answer is stored before it is validated, so a null or failed answer still
                // replaces the previous one in the shared field.
                fragment.comment = (CommodityCommentWithGlobal ) msg.obj;
                // Only a non-null answer with status "1" and a comment list is applied; otherwise
                // counts, lists and the selected tab stay as they were.
                if (fragment.comment != null && "1".equals(fragment.comment.getStatus()) && fragment.comment.getComments() != null)
                {
                    // The count string goes through toInt before it is stored.
                    MallCommodityCommentFragment.setAllCount(fragment, MallCommodityCommentFragment.toInt(fragment, fragment.comment.getCount()));
                    // The new comments become the current list and are then added to the emptied
                    // all-comments list, so both hold the same comments afterwards.
                    MallCommodityCommentFragment.setCurrentList(fragment, fragment.comment.getComments());
                    // Each answer replaces what its list held, however often the tab asks again.
                    MallCommodityCommentFragment.getAllComments(fragment).clear();
                    MallCommodityCommentFragment.getAllComments(fragment).addAll(MallCommodityCommentFragment.getCurrentList(fragment));
                    // The tab is selected last, once its count and list are in place.
                    MallCommodityCommentFragment.selectTab(fragment, 0);
                }
                break;
            // Good comments follow the same steps as code 201, using the good count, the good list
            // and tab 1.
            case 202:
                fragment.comment = (CommodityCommentWithGlobal ) msg.obj;
                if (fragment.comment != null && "1".equals(fragment.comment.getStatus()) && fragment.comment.getComments() != null)
                {
                    MallCommodityCommentFragment.setGoodCount(fragment, MallCommodityCommentFragment.toInt(fragment, fragment.comment.getCount()));
                    MallCommodityCommentFragment.setCurrentList(fragment, fragment.comment.getComments());
                    MallCommodityCommentFragment.getGoodComments(fragment).clear();
                    MallCommodityCommentFragment.getGoodComments(fragment).addAll(MallCommodityCommentFragment.getCurrentList(fragment));
                    MallCommodityCommentFragment.selectTab(fragment, 1);
                }
                break;
            // Middle comments use the middle count, the middle list and tab 2.
            case 203:
                fragment.comment = (CommodityCommentWithGlobal ) msg.obj;
                if (fragment.comment != null && "1".equals(fragment.comment.getStatus()) && fragment.comment.getComments() != null)
                {
                    MallCommodityCommentFragment.setMidCount(fragment, MallCommodityCommentFragment.toInt(fragment, fragment.comment.getCount()));
                    MallCommodityCommentFragment.setCurrentList(fragment, fragment.comment.getComments());
                    MallCommodityCommentFragment.getMidComments(fragment).clear();
                    MallCommodityCommentFragment.getMidComments(fragment).addAll(MallCommodityCommentFragment.getCurrentList(fragment));
                    MallCommodityCommentFragment.selectTab(fragment, 2);
                }
                break;
            // Bad comments use the bad count, the bad list and tab 3.
            case 204:
                fragment.comment = (CommodityCommentWithGlobal ) msg.obj;
                if (fragment.comment != null && "1".equals(fragment.comment.getStatus()) && fragment.comment.getComments() != null)
                {
                    MallCommodityCommentFragment.setBadCount(fragment, MallCommodityCommentFragment.toInt(fragment, fragment.comment.getCount()));
                    MallCommodityCommentFragment.setCurrentList(fragment, fragment.comment.getComments());
                    MallCommodityCommentFragment.getBadComments(fragment).clear();
                    MallCommodityCommentFragment.getBadComments(fragment).addAll(MallCommodityCommentFragment.getCurrentList(fragment));
                    MallCommodityCommentFragment.selectTab(fragment, 3);
                }
                break;
        }
    }
}
