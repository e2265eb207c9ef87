/*
 * Uploads a file off the UI thread using the request XML that MallHeadPicChoose builds, then posts
 * the FileUpload result to its handler as message code 4. The request XML is read when the thread
 * runs, not when it is constructed.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallHeadPicChoose;
import com.fenvero.microearn.entity.FileUpload;

public class HeadPicUploadThread extends Thread {
    final MallHeadPicChoose activity;

    public HeadPicUploadThread(MallHeadPicChoose activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        FileUpload fileUpload = BaseActivity.getRequestor().uploadFile(MallHeadPicChoose.getUploadRequestXml(this.activity));
        Message msg = new Message();
        msg.obj = fileUpload;
        msg.what = 4;
        MallHeadPicChoose.getHandler(this.activity).sendMessage(msg);
    }
}
