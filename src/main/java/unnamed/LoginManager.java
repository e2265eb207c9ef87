/*
 * A singleton that logs a member in with a blocking request 201. It builds the XML body from the
 * device ids and the escaped credentials, posts it wrapped by BaseActivity.buildRequestXml, and
 * maps the parsed global part of the reply into a ResponseParam.
 */
package unnamed;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.ResponseParam;

/**
 * Shop login: the member login (201) sent from this device through the mall request path.
 */
public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	/** Blocks; run it off the UI thread. Null when the server gave no answer. */
	public ResponseParam login(String userName, String password) {
		String imei = DeviceInfo.getInstance().getDeviceId();
		String imsi = DeviceInfo.getInstance().getSubscriberId();
		// A missing IMEI or IMSI becomes an empty element rather than the text null. Name and
		// password are escaped so characters such as < or & cannot break the XML. VerifyCode is
		// always sent empty.
		String body = "<IMEI>" + (imei == null ? "" : imei) + "</IMEI>"
				+ "<IMSI>" + (imsi == null ? "" : imsi) + "</IMSI>"
				+ "<Mobile>" + AppUtils.escapeXml(userName) + "</Mobile><Password>" + AppUtils.escapeXml(password) + "</Password>"
				+ "<VerifyCode></VerifyCode>";
		String reply = HttpPostUtil.postString(MicroEarnApplication.apiUrl + "201",
				BaseActivity.buildRequestXml(body));
		// No reply and an unparsable reply both give null, so a caller cannot tell the two apart.
		if (reply == null) {
			return null;
		}
		try {
			ResponseGlobal global = MallXmlParser.parseResponseGlobal(reply);
			ResponseParam param = new ResponseParam();
			// Only status, token and error are copied from the parsed reply.
			param.status = global.getStatus();
			param.token = global.getToken();
			param.failureReason = global.getError();
			return param;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
