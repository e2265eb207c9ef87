/*
 * Holds the five child views of one telmoney row for ExchangeAdapter; the holder is stored as the
 * row's tag and read back when the row is recycled.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ExchangeViewHolder
{
	TextView moneyView;
	TextView titleView;
	TextView exchangedView;
	ImageView imageView;
	Button actionButton;
	final ExchangeAdapter adapter;

	ExchangeViewHolder(ExchangeAdapter adapter) {
		this.adapter = adapter;
	}
}
