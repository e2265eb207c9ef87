/*
 * Feeds the popup's list of nearby shops into a list view, one row per shop showing its name and
 * distance. Each row takes its colors and drawables from the owning SkuPopupWindow. The adapter
 * also reads and writes that popup's selectedAgent, so the highlighted row matches the shop that
 * addToCart uses.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.mall.Agent;

import java.util.List;

class AgentAdapter extends BaseAdapter {
	/**
	 * agents may be null; getCount then reports zero, so no row is built.
	 */
	public AgentAdapter(SkuPopupWindow popup, Context context, List agents) {
		super();
		this.popup = popup;
		this.context = context;
		this.agents = agents;
	}

	@Override
	public int getCount() {
		return agents == null ? 0 : agents.size();
	}

	@Override
	public Object getItem(int position) {
		return agents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled row already carries its holder in its tag, so inflating the layout and
		// looking up the name view happen only for new rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_agent, null);
			holder = new AgentViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvAgent);

			convertView.setTag(holder);
		} else {
			holder = (AgentViewHolder) convertView.getTag();
		}
		
		Agent agent = (Agent) agents.get(position);

		// The row text is the shop name, a space, the distance as converted by AppUtils.toInt,
		// then the meter unit.
		holder.nameView.setText(agent.getName() + " "
				+ AppUtils.toInt(agent.getDistance()) + "米");
		// Every row is first reset to the normal look, because a recycled row may still carry the
		// highlight of the shop it showed before.
		holder.nameView.setTextColor(popup.normalTextColor);
		convertView.setBackgroundDrawable(popup.normalBackground);
		
		// Row 0 becomes selectedAgent when no shop of this list is selected yet, giving a default
		// shop without a tap; the selected shop's row is highlighted.
		if (position == 0 && !agents.contains(popup.selectedAgent)) {
			popup.selectedAgent = agent;
		}
		if (agent == popup.selectedAgent) {
			holder.nameView.setTextColor(popup.selectedTextColor);
			convertView.setBackgroundDrawable(popup.selectedBackground);
		}
		
		return convertView;
	}
	
	private AgentViewHolder holder;

	private Context context;

	final SkuPopupWindow popup;
	private List agents;
}
