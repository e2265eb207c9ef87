/*
 * A small progress dialog. show builds, configures and displays it in one call, and returns it so
 * the caller can dismiss it later. The spinner's frame animation is started from
 * onWindowFocusChanged.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;

public class ProgressHud extends Dialog {
	public ProgressHud(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressHud show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHud dialog = new ProgressHud(context, R.style.ProgressHUD);
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_hud);
		// With no message, the text view is set to GONE so it takes no space and the box holds
		// only the spinner.
		if (message == null || message.length() == 0) {
			View view = dialog.findViewById(R.id.message);
			view.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) dialog.findViewById(R.id.message);
			txt.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// dimAmount 0.2 darkens the screen behind the dialog only lightly. setAttributes then
		// applies the changed parameters to the window.
		lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);

		dialog.show();

		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// The spinner image's background must be an AnimationDrawable, or the cast fails. start is
		// called on every focus change, both gain and loss.
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView
				.getBackground();
		spinner.start();

	}
}
