/*
 * Fetches the picture-and-text detail of one commodity on its own thread and posts the result,
 * which may be null, to the detail activity's handler.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallCommodityPictureTextDetailActivity;
import com.fenvero.microearn.entity.mall.CommodityPictureTextWithGlobal;

/**
 * 信息请求线程
 * 
 *
 */
public class PictureTextLoadThread extends Thread {

    final String commodityId;

    final MallCommodityPictureTextDetailActivity activity;

    public PictureTextLoadThread(MallCommodityPictureTextDetailActivity activity, String commodityId) {

        super();

        this.activity = activity;

        this.commodityId = commodityId;
    }

    @Override
    public void run() {

        // This blocking request runs on this background thread, not on the thread that owns the
        // handler.
        CommodityPictureTextWithGlobal result = BaseActivity.getRequestor().getCommodityPictureText(commodityId);

        Message message = new Message();

        // 201 must match the case in PictureTextHandler.handleMessage, or the result is dropped by
        // its default branch.
        message.what = 201;

        message.obj = result;

        MallCommodityPictureTextDetailActivity.getHandler(activity).sendMessage(message);
    }
}
