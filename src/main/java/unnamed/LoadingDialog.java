/*
 * A dialog in a custom theme whose whole content is the loading layout. The layout is inflated
 * with the constructor's context when the dialog is first created.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenvero.microearn.R;

public class LoadingDialog extends Dialog {

	private Context context = null;
	

	public LoadingDialog(Context context) {
		super(context, R.style.blend_theme_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.startloading, null);
		setContentView(view);
	}

}
