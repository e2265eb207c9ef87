/*
 * Shows the CommissionRecord list returned by ExchangedHistory.getRecords(history) as rows of the
 * exchanged_history_sub layout. The list is read on every call, so the rows follow whatever the
 * activity currently holds. getView inflates a row only when no recycled view is given and keeps
 * its three TextViews in an ExchangedHistoryViewHolder stored as the tag. It then fills in the
 * date, a label for the record's type code and the amount with two decimals.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.ExchangedHistory;
import com.fenvero.microearn.entity.CommissionRecord;

import java.text.DecimalFormat;

public class ExchangedHistoryAdapter extends BaseAdapter
{

    /**
     * Reassigned at the start of every getView, so it only means something during that call.
     */
    private ExchangedHistoryViewHolder holder;
    final ExchangedHistory history;

    public ExchangedHistoryAdapter(ExchangedHistory history)
    {
        super();
        this.history = history;
    }

    public CommissionRecord getRecord(int position)
    {
        return (CommissionRecord) ExchangedHistory.getRecords(history).get(position);
    }

    @Override
    public int getCount()
    {
        // A null record list counts as zero rows.
        return ExchangedHistory.getRecords(history) == null ? 0 : ExchangedHistory.getRecords(history).size();
    }

    @Override
    public Object getItem(int position)
    {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            // The inflater comes from the activity's system services, and the row is inflated
            // without a parent.
            LayoutInflater inflater = (LayoutInflater) history.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.exchanged_history_sub, null);
            holder = new ExchangedHistoryViewHolder(this);
            holder.dateView = (TextView) view.findViewById(R.id.txt_exchangelist_date);
            holder.recordView = (TextView) view.findViewById(R.id.txt_exchangelist_record);
            holder.priceView = (TextView) view.findViewById(R.id.txt_exchangelist_price);
            view.setTag(holder);
        } else {
            holder = (ExchangedHistoryViewHolder) view.getTag();
        }
        CommissionRecord record = getRecord(position);

		/*获得日期*/
        String date = record.getCreateTime().substring(0, 10);
        // The date is the first 10 characters of createTime, so createTime must have at least 10
        // characters; a shorter value throws StringIndexOutOfBoundsException.
        holder.dateView.setText(date);

		/*兑换类型*/
        String exchangeType = "";
        // Codes 0 to 4 give labels for invalid, air ticket, hotel, phone credit and cash
        // withdrawal. Any other code leaves the label empty, so the row reads only "兑换类型:".
        switch (AppUtils.toInt(record.getType()))
        {
            case 0:
                exchangeType = "不合法";
                break;
            case 1:
                exchangeType = "机票";
                break;
            case 2:
                exchangeType = "酒店";
                break;
            case 3:
                exchangeType = "话费";
                break;
            case 4:
                exchangeType = "提现";
                break;
        }

        // The pattern always prints two decimals and at least one integer digit: 5 gives 5.00, 0.5
        // gives 0.50 and 1234.567 gives 1234.57.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        holder.recordView.setText("兑换类型:" + exchangeType);
        // The amount is a string parsed with Double.parseDouble, so a non-numeric amount throws
        // NumberFormatException.
        holder.priceView.setText(decimalFormat.format(Double.parseDouble(record.getAmount())));

        return view;
    }

}
