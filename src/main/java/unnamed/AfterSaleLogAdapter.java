/*
 * Lists the log entries of one after-sale record as date and content rows, using the LogForDetails
 * supplied by AfterSaleDetailHandler. Rows are recycled through an AfterSaleLogViewHolder kept as
 * the view tag. A row's divider is hidden when the log has a single entry or when the row is
 * inflated at the last position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleDetailActivity;
import com.fenvero.microearn.entity.mall.LogForDetails;
import com.fenvero.microearn.entity.mall.LogsForDetailItem;

public class AfterSaleLogAdapter extends BaseAdapter {

  public AfterSaleLogAdapter(MallOrderAfterSaleDetailActivity activity, Context context, LogForDetails logs) {
    this.activity = activity;
    this.context = context;
    this.logs = logs;
  }

  final MallOrderAfterSaleDetailActivity activity;
  /**
   * Used only by LayoutInflater.from in getView.
   */
  private Context context;
  private LogForDetails logs;
  private AfterSaleLogViewHolder holder;

  @Override
  public int getCount() {
    // Both logs and its item list must be non-null. The handler creates this adapter only for a
    // non-null log.
    return logs.getLogsItem().size();
  }

  @Override
  public Object getItem(int position) {
    return logs.getLogsItem().get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    if(convertView==null){
      convertView = LayoutInflater.from(context).inflate(R.layout.lv_txt_date, null);
      holder=new AfterSaleLogViewHolder(this);
      // A lone entry has no row after it, so its divider is hidden.
      if(logs.getLogsItem().size()==1){
        holder.dividerView = convertView.findViewById(R.id.xuxianView);
        holder.dividerView.setVisibility(View.GONE);
      }
      // The last row's divider is hidden so the list has no trailing separator. For example, with
      // 3 entries, position 2 matches.
      if(position==logs.getLogsItem().size()-1){
        holder.dividerView = convertView.findViewById(R.id.xuxianView);
        holder.dividerView.setVisibility(View.GONE);
      }
      holder.dateText = convertView.findViewById(R.id.textView1);
      holder.contentText = convertView.findViewById(R.id.textView2);
      convertView.setTag(holder);
    }else{
      holder=(AfterSaleLogViewHolder)convertView.getTag();
    }
    // Items are cast to LogsForDetailItem, so the list must hold only that type.
    holder.dateText.setText(((LogsForDetailItem) logs.getLogsItem().get(position)).getCreateDate());
    holder.contentText.setText(((LogsForDetailItem) logs.getLogsItem().get(position)).getLogsContext());

    return convertView;
  }
}
