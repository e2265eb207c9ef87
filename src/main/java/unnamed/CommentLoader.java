/*
 * A background thread fetches comments for a key through the shared requestor. It posts the result
 * to the fragment's handler under the code given at construction, so one class serves all four
 * comment lists.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallCommodityCommentFragment;
import com.fenvero.microearn.entity.mall.CommodityCommentWithGlobal;

public class CommentLoader extends Thread
{
    final MallCommodityCommentFragment fragment;

    final String key;

    /**
     * This should be one of the codes CommentHandler handles, 201 to 204; any other code only
     * hides the loading bar.
     */
    final int messageWhat;

    public CommentLoader(MallCommodityCommentFragment mallcommoditycommentfragment, String s, int i)
    {
        fragment = mallcommoditycommentfragment;
        key = s;
        messageWhat = i;
    }

    @Override
    public void run()
    {
        CommodityCommentWithGlobal detail = BaseFragment.getRequestor().getCommodityComment(key);
        Message msg = new Message();
        msg.what = messageWhat;
        msg.obj = detail;
        MallCommodityCommentFragment.getHandler(fragment).sendMessage(msg);
    }
}
