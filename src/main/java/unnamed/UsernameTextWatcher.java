package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;

/**
 * Keeps the login screen's username in step with its field.
 */
public class UsernameTextWatcher implements TextWatcher {
	private final MemberLoginActivity activity;

	public UsernameTextWatcher(MemberLoginActivity activity) {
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
		MemberLoginActivity.setUserName(activity, s.toString());
	}
}
