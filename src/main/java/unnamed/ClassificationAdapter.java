/*
 * Backs a list of store classifications whose data lives on StoreClassificationActivity. The list
 * is read afresh through the activity's static accessor on every call, so the adapter keeps no
 * list of its own. Each row is inflated from classification_list_item or reused, and shows the
 * classification's getCategorydesc text.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.StoreClassificationActivity;
import com.fenvero.microearn.entity.StoreClassificationBean;

public class ClassificationAdapter extends BaseAdapter {
	private final StoreClassificationActivity activity;
	private ClassificationViewHolder holder;
	
	ClassificationAdapter(StoreClassificationActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be set before data arrives. getItem and
		// getView rely on a non-null list, which holds whenever this returns more than zero.
		return StoreClassificationActivity.getClassifications(activity) == null ? 0 : StoreClassificationActivity.getClassifications(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return StoreClassificationActivity.getClassifications(activity).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.classification_list_item, null);
		}
		holder = new ClassificationViewHolder(this);
		holder.textView = (TextView) convertView.findViewById(R.id.classification_txt);
		holder.textView.setText(((StoreClassificationBean.Classification) StoreClassificationActivity.getClassifications(activity).get(position)).getCategorydesc());
		return convertView;
	}
}
