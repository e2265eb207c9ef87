/*
 * List adapter for the search screen that shows each string as a single line of text.
 */
package unnamed;

import android.app.Activity;
import android.widget.ArrayAdapter;

/**
 * Rows of the search screen, one text line each.
 */
public class SearchAdapter extends ArrayAdapter<String> {

	public SearchAdapter(Activity activity) {
		super(activity, android.R.layout.simple_list_item_1);
	}
}
