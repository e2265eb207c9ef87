/*
 * Adapter that renders PopUpMenuBean items as icon-and-title rows in PopUpMenuWindow's list.
 * getView inflates a platform row once per recycled view, stores a ViewHolder2 in the view's tag
 * and binds the bean at the requested position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.entity.PopUpMenuBean;

import java.util.List;

class PopUpMenuAdapter extends BaseAdapter {
	/**
	 * Every element must be a PopUpMenuBean, otherwise getView throws ClassCastException. A null
	 * list shows zero rows.
	 */
	private List items;
	private Context context;
	private PopUpMenuBean bean;
	/**
	 * Holder of the row most recently bound, kept as a field and overwritten on each getView call.
	 */
	private ViewHolder2 holder;
	final PopUpMenuWindow popup;

	public PopUpMenuAdapter(PopUpMenuWindow popup, Context context, List items) {
		this.popup = popup;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position. Row data is reached only through items inside getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and findViewById happen only for new rows. Recycled rows reuse the holder kept
		// in their tag.
		if (convertView == null) {
			// The platform's icon-and-text row.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.activity_list_item, parent, false);
			holder = new ViewHolder2(this);
			holder.icon = (ImageView) convertView.findViewById(android.R.id.icon);
			holder.title = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		bean = (PopUpMenuBean) items.get(position);
		holder.icon.setImageDrawable(bean.getDrawable());
		holder.title.setText(bean.getTitle());
		return convertView;
	}
}
