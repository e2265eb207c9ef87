package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a product row's child views, looked up once in MobileChangeListAdapter.getView, so
 * rebinding a recycled row skips the findViewById lookups.
 */
class MobileChangeViewHolder
{
	final MobileChangeListAdapter adapter;
	TextView exchangedView;
	ImageView imageView;
	TextView nameView;
	TextView priceView;
	Button exchangeButton;
	MobileChangeViewHolder(MobileChangeListAdapter mobilechangelistadapter)
	{
		super();
		adapter = mobilechangelistadapter;
	}
}
