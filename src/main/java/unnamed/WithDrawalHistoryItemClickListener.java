/*
 * Opens the withdrawal detail screen for a tapped row, passing that order from the activity's
 * adapter as the serializable extra "WithDrawalList".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.WithDrawalHistortActivity;
import com.fenvero.microearn.activity.WithDrawalHistoryDetailActivity;
import com.fenvero.microearn.entity.AlipayWithdrawOrderEntity;

public class WithDrawalHistoryItemClickListener implements
		AdapterView.OnItemClickListener
{
	final WithDrawalHistortActivity activity;
	
	public WithDrawalHistoryItemClickListener(WithDrawalHistortActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The row id, not the position, indexes the adapter, and negative ids are ignored.
		// WithDrawalHistoryAdapter returns the position as the id, which makes the two agree.
		if (id >= 0) {
			AlipayWithdrawOrderEntity item = (AlipayWithdrawOrderEntity)WithDrawalHistortActivity.getAdapter(
					activity).getItem((int) id);
			Intent intent = new Intent(activity,
					WithDrawalHistoryDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("WithDrawalList", item);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
