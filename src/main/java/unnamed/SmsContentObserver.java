/*
 * Watches whatever content URI the registering activity attaches it to. On any change it asks the
 * activity to read the SMS code, and callbacks arrive on the given handler's thread.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.fenvero.microearn.activity.RegiestActivity;

/**
 * 电话消息内容观察者类
 * 
 */
public class SmsContentObserver extends ContentObserver {
	final RegiestActivity activity;

	public SmsContentObserver(RegiestActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		activity.readSmsCode();// 每发一条短信，用户手机的短信数据库表都会发生变化，那么自动观察这个变化，读取短信数据，自动填充
	}
}
