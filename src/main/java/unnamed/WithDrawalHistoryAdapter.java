/*
 * Lists the activity's Alipay withdrawal orders. getCount and getItem read the activity's data
 * list, and getView shows each order's date, formatted amount and a record line built from that
 * amount. A row is inflated only when no recycled view is passed, and its text views are kept in a
 * WithDrawalHistoryViewHolder stored as the tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.activity.WithDrawalHistortActivity;
import com.fenvero.microearn.entity.AlipayWithdrawOrderEntity;

import java.text.DecimalFormat;

public class WithDrawalHistoryAdapter extends BaseAdapter
{
	final WithDrawalHistortActivity activity;
	
	public WithDrawalHistoryAdapter(WithDrawalHistortActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		// A null data list gives zero rows.
		return WithDrawalHistortActivity.getDataList(activity) == null ? 0 : WithDrawalHistortActivity.getDataList(
				activity).size();
	}

	@Override
	public Object getItem(int position)
	{
		return WithDrawalHistortActivity.getDataList(activity).get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, which WithDrawalHistoryItemClickListener uses to look
		// the item up again.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		WithDrawalHistoryViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new WithDrawalHistoryViewHolder(activity);
			convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					com.fenvero.microearn.R.layout.exchanged_history_sub, null);
			viewHolder.dateView = (TextView) convertView.findViewById(com.fenvero.microearn.R.id.txt_exchangelist_date);
			viewHolder.priceView = (TextView) convertView.findViewById(com.fenvero.microearn.R.id.txt_exchangelist_price);
			viewHolder.recordView = (TextView) convertView.findViewById(com.fenvero.microearn.R.id.txt_exchangelist_record);

			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (WithDrawalHistoryViewHolder) convertView.getTag();
		}
		// Keeps the first ten characters of the date string; a shorter string throws
		// StringIndexOutOfBoundsException.
		String date = ((AlipayWithdrawOrderEntity) WithDrawalHistortActivity.getDataList(activity).get(position))
				.getDate().substring(0, 10);
		viewHolder.dateView.setText(date);
		// The amount string is parsed as a float and printed with exactly two decimals: "5"
		// becomes "5.00" and "0.5" becomes "0.50". A non-numeric amount throws
		// NumberFormatException.
		String price = new DecimalFormat("##0.00").format((Float.parseFloat(((AlipayWithdrawOrderEntity) WithDrawalHistortActivity.getDataList(
				activity).get(position)).getPayAmount())));
		viewHolder.priceView.setText(price);

		// The record text reuses the same formatted amount, so the price and record lines always
		// agree.
		viewHolder.recordView.setText("兑换了支付宝"+price+"元");
		return convertView;
	}
}
