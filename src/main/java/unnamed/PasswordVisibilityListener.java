/*
 * Switches the login password field between shown and masked text as the checkbox changes. Checked
 * sets the visible-password variation; unchecked restores the text class with the password
 * variation so the characters are hidden again.
 */
package unnamed;

import android.text.InputType;
import android.widget.CompoundButton;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	private final MemberLoginActivity activity;
	
	public PasswordVisibilityListener(MemberLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			MemberLoginActivity.getPasswordEdit(activity).setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}else {
			MemberLoginActivity.getPasswordEdit(activity).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		
	}
}
