/*
 * Holds the classification row's text view for ClassificationAdapter.
 */
package unnamed;

import android.widget.TextView;

class ClassificationViewHolder {
	final ClassificationAdapter adapter;
	
	ClassificationViewHolder(ClassificationAdapter adapter){
		this.adapter = adapter;
	}

	TextView textView;
}
