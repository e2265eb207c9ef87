/*
 * Dialog fragment whose views are built in code: a masked password field above an OK button, and
 * the button's PasswordCheckListener gets both the dialog and the field. The views are built with
 * the activity stored on attach, which happens before onCreateView, so the views have a context
 * even when the fragment was made through the no-argument constructor.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the engineering password; the right one opens EngineeringPreferenceActivity.
 */
public class EngineeringDialog extends DialogFragment {

	Activity context;

	/**
	 * The platform recreates fragments through the public no-argument constructor, so this
	 * constructor must stay.
	 */
	public EngineeringDialog() {
	}

	public EngineeringDialog(Activity context) {
		this.context = context;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText passwordInput = new EditText(context);
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(passwordInput);
		Button okButton = new Button(context);
		okButton.setText("确定");
		okButton.setOnClickListener(new PasswordCheckListener(this, passwordInput));
		layout.addView(okButton);
		return layout;
	}
}
