package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * The Class ShareTarget represents a share target Android Intent.
 */
public class ShareTarget {

	/** The icon. */
	public Drawable icon;

	/** The label. */
	public CharSequence label;

	/** The intent. */
	public Intent intent;
}
