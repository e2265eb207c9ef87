/*
 * Holds a withdrawal row's date, price and record views, looked up once when the row is inflated
 * and reused while the row is recycled.
 */
package unnamed;

import android.widget.TextView;

import com.fenvero.microearn.activity.WithDrawalHistortActivity;

public class WithDrawalHistoryViewHolder
{
	final WithDrawalHistortActivity activity;
	TextView dateView;
	TextView priceView;
	TextView recordView;
	
	WithDrawalHistoryViewHolder(WithDrawalHistortActivity activity)
	{
		this.activity = activity;
	}
}
