/*
 * Caches a shop row's name view; it is stored in the row's tag.
 */
package unnamed;

import android.widget.TextView;

class AgentViewHolder {
	AgentViewHolder(AgentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	final AgentAdapter adapter;
	TextView nameView;
}
