/*
 * Handles a tap on a shop row. Every visible row is reset to the normal colors and the tapped row
 * is highlighted. The shop at the tapped position then becomes the popup's selected agent.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.mall.Agent;

class AgentItemClickListener implements AdapterView.OnItemClickListener {
	final SkuPopupWindow popup;

	AgentItemClickListener(SkuPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							   long id) {
		// getChildCount covers only the rows on screen; rows built later get their look from the
		// adapter.
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = parent.getChildAt(i);
			((TextView) v.findViewById(R.id.tvAgent))
					.setTextColor(popup.normalTextColor);
			v.setBackgroundDrawable(popup.normalBackground);
		}

		TextView view2 = (TextView) view.findViewById(R.id.tvAgent);
		view2.setTextColor(popup.selectedTextColor);
		view.setBackgroundDrawable(popup.selectedBackground);

		popup.setSelectedAgent((Agent) popup.agents.get(position));
	}
}
