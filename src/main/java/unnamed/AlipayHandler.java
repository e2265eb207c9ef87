/*
 * Reads the payment result string carried in msg.obj, shows a toast, sets the activity result to
 * match and always finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.payment.alipay.AlipayActivity;

/**
 * 处理支付宝返回的 resultStatus={..};memo={..};result={..}：9000 为支付成功，
 * 返回 result=success；其余为未支付，返回取消。
 */
public class AlipayHandler extends Handler {
	final AlipayActivity activity;

	public AlipayHandler(AlipayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		// extractGroup returns null when there is no resultStatus, and null never equals "9000",
		// so a missing or unreadable result counts as not paid.
		String status = AppUtils.extractGroup("resultStatus=\\{(\\d*)\\}", result, 1);
		if ("9000".equals(status)) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			Intent data = new Intent();
			data.putExtra("result", "success");
			activity.setResult(Activity.RESULT_OK, data);
		} else {
			Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_CANCELED);
		}
		// Finishing in both branches hands the result set above to the activity that launched this
		// one.
		activity.finish();
	}
}
