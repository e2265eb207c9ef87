/*
 * Base for fragments. It offers the same signed request XML and shared requestor as BaseActivity,
 * and reports each change in user visibility to AppStatsRecorder.
 */
package com.fenvero.microearn.activity;

import android.support.v4.app.Fragment;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;

import unnamed.AppStatsRecorder;
import unnamed.AppUtils;
import unnamed.MallBusiness;
import unnamed.MallBusinessClient;
import unnamed.Md5Util;

public class BaseFragment extends Fragment {
	private static MallBusiness requestor;
	// The server URL the requestor was built for; a changed setting builds a new one.
	private static String requestorUrl;

	/**
	 * Signs body XML plus the key, then adds the token. Unlike BaseActivity's version, it sets no
	 * version on the header.
	 */
	public static String buildRequestXml(Object object) {
		RequestContent content = new RequestContent();
		RequestGlobal global = new RequestGlobal();
		RequestBody body = new RequestBody();
		body.setObject(object);
		String sign = Md5Util.md5(body.toXML()
				+ global.getMd5key());
		global.setSign(sign);
		global.setToken(AppUtils.getToken(MicroEarnApplication
				.getInstance()));
		content.setGlobal(global);
		content.setBody(body);
		return content.toXML();
	}

	/**
	 * Kept separate from BaseActivity's client, and rebuilt when apiUrl changes.
	 */
	public static MallBusiness getRequestor() {
		if (requestor == null || !MicroEarnApplication.apiUrl.equals(requestorUrl)) {
			requestor = new MallBusinessClient();
			requestorUrl = MicroEarnApplication.apiUrl;
		}
		return requestor;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Records every visibility change, both shown and hidden.
		AppStatsRecorder.recordFragmentVisit(this, isVisibleToUser);
	}
}
