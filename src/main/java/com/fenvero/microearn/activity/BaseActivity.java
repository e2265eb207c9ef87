/*
 * Base for every screen. It registers each activity in MicroEarnApplication's list, reports page
 * visits on resume and pause, and keeps a counted progress wheel. It also provides static helpers
 * that build signed request XML and a shared requestor. Nine MENU presses, each within a second of
 * the previous one, open the engineering dialog.
 */
package com.fenvero.microearn.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;
import com.fenvero.microearn.widget.ProgressWheel;

import unnamed.AppLogger;
import unnamed.AppStatsRecorder;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.EngineeringDialog;
import unnamed.MallBusiness;
import unnamed.MallBusinessClient;
import unnamed.Md5Util;

public class BaseActivity extends FragmentActivity {
	// 布局里的<fragment>交给support库创建：系统的四参数onCreateView会先把它交给框架自己的FragmentManager
	@Override
	public View onCreateView(View parent, String name, Context context, android.util.AttributeSet attrs) {
		if ("fragment".equals(name)) {
			return onCreateView(name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
	}
	private static MallBusiness requestor;
	// The server URL the requestor was built for; a changed setting builds a new one.
	private static String requestorUrl;
	/**
	 * Number of outstanding showProgress calls. The wheel stays visible until the count falls to
	 * zero or below.
	 */
	private int progressCount = 0;
	protected ProgressWheel progressWheel;
	private int clickCount = 0;

	private long lastClickTime = 0L;

	/**
	 * The MD5 sign covers only the body XML plus the key. Version and token are set after signing,
	 * so they are not part of it.
	 */
	public static String buildRequestXml(Object object) {
		RequestContent content = new RequestContent();
		RequestGlobal global = new RequestGlobal();
		RequestBody body = new RequestBody();
		body.setObject(object);
		String sign = Md5Util.md5(body.toXML()
				+ global.getMd5key());
		global.setVersion(DeviceInfo.getInstance()
				.getVersionName());
		global.setSign(sign);
		global.setToken(AppUtils.getToken(MicroEarnApplication
				.getInstance()));
		content.setGlobal(global);
		content.setBody(body);
		return content.toXML();
	}

	public static MallBusiness getRequestor() {
		// A single client is shared by all activities and is rebuilt only when apiUrl differs from
		// the URL it was built for.
		if (requestor == null || !MicroEarnApplication.apiUrl.equals(requestorUrl)) {
			requestor = new MallBusinessClient();
			requestorUrl = MicroEarnApplication.apiUrl;
		}
		return requestor;
	}

	protected void showToast(Context context, String message,
			int duration) {
		CharSequence text = message;
		Toast.makeText(context, text, duration).show();
	}

	public void showToast(String message) {
		showToast(this, message, 0);
	}

	/**
	 * Starts the wheel only if it is not already spinning. With two requests the count goes 1 then
	 * 2, the first hideProgress leaves it at 1 and keeps spinning, and the second hides the wheel.
	 */
	public void showProgress() {
		this.progressCount = (1 + this.progressCount);
		AppLogger.debug("BaseActivity", "progressCount = "
				+ this.progressCount);
		if ((this.progressWheel != null) && (!this.progressWheel.isSpinning())) {
			this.progressWheel.setVisibility(View.VISIBLE);
			this.progressWheel.spin();
		}
	}

	public void hideProgress() {
		this.progressCount = (-1 + this.progressCount);
		AppLogger.debug("BaseActivity", "progressCount = "
				+ this.progressCount);
		if ((this.progressCount <= 0) && (this.progressWheel != null)) {
			this.progressWheel.stopSpinning();
			this.progressWheel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MicroEarnApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MicroEarnApplication.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// A press within 1000 ms of the last one extends the run. A slower press restarts the
			// count at 1, and the count resets to 0 once the dialog opens.
			if (System.currentTimeMillis() - this.lastClickTime < 1000L) {
				this.clickCount = (1 + this.clickCount);
				if (this.clickCount >= 9) {
					EngineeringDialog engineeringDialog = new EngineeringDialog(
							this);
					engineeringDialog.show(getSupportFragmentManager(),
							"engineeringdialog");
					this.clickCount = 0;
				}
			} else {
				this.clickCount = 1;
			}
			this.lastClickTime = System.currentTimeMillis();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Stats are closed before the superclass pause and opened after the superclass resume, so
		// each visit spans the full foreground time.
		StatService.onPause(this);
		AppStatsRecorder.endPageVisit(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppStatsRecorder.startPageVisit(this);
		StatService.onResume(this);
	}

}
