/*
 * Forwards the upload service's progress, response and error callbacks for each file to the
 * activity's static dispatch methods, unchanged and keyed by file URI. The receiver keeps no state
 * besides the activity reference, so the URI passed with each callback is what the activity has to
 * tell files apart.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;
import com.fenvero.microearn.form.fileupload.AbstractUploadServiceReceiver;

public class AfterSaleUploadReceiver extends AbstractUploadServiceReceiver {
    final MallOrderAfterSaleApplyActivity activity;

    public AfterSaleUploadReceiver(MallOrderAfterSaleApplyActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenvero.microearn.form.fileupload.AbstractUploadServiceReceiver
    public void onUploadProgress(String fileUri, int progress) {
        MallOrderAfterSaleApplyActivity.dispatchUploadProgress(this.activity, fileUri, progress);
    }

    @Override // com.fenvero.microearn.form.fileupload.AbstractUploadServiceReceiver
    public void onUploadResponse(String fileUri, int responseCode, String server, String xml) {
        MallOrderAfterSaleApplyActivity.dispatchUploadResult(this.activity, fileUri, responseCode, server, xml);
    }

    @Override // com.fenvero.microearn.form.fileupload.AbstractUploadServiceReceiver
    public void onUploadError(String fileUri, Exception exception) {
        MallOrderAfterSaleApplyActivity.dispatchUploadError(this.activity, fileUri, exception);
    }
}
