/*
 * Fills a list with ShareTarget entries, each row showing the target's icon and label in the
 * crop_selector layout. Rows are reused when the list supplies one, and a null entry produces a
 * null view instead of a row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;

import java.util.ArrayList;

/**
 * The Class ShareTargetAdapter is an Adapter to put a list of 
 * ShareTarget in a list view.
 */
public class ShareTargetAdapter extends ArrayAdapter {

	/** The items. */
	private ArrayList items;
	
	/** The inflater. */
	private LayoutInflater inflater;

	/**
	 * Instantiates a new share target adapter.
	 *
	 * @param context the context
	 * @param items the items
	 */
	public ShareTargetAdapter(Context context, ArrayList items) {
		// The superclass gets the same layout that getView inflates and shares this list, so the
		// row count comes from this list.
		super(context, R.layout.crop_selector, items);
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.crop_selector, null);
		}
		
		// The raw list is cast to ShareTarget, so every non-null element must be a ShareTarget.
		ShareTarget target = (ShareTarget) items.get(position);
		if (target != null) {
			ImageView icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			icon.setImageDrawable(target.icon);
			
			TextView label = (TextView)convertView.findViewById(R.id.tv_name);
			label.setText(target.label);
		}
		else {
			convertView = null;
		}
		
		return convertView;
	}
}
