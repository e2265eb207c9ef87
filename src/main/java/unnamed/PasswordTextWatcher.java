/*
 * Text watcher for the login screen's password field. After every edit it copies the whole field
 * text into the activity through MemberLoginActivity.setPassword; the before-change and on-change
 * hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;

/**
 * Keeps the login screen's password in step with its field.
 */
public class PasswordTextWatcher implements TextWatcher {
	private final MemberLoginActivity activity;

	public PasswordTextWatcher(MemberLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every change, deletions included, so clearing the field stores an empty
		// string.
		MemberLoginActivity.setPassword(activity, s.toString());
	}
}
