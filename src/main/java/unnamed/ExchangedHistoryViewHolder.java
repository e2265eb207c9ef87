/*
 * Holds the date, type and amount TextViews of one history row, so ExchangedHistoryAdapter skips
 * findViewById on recycled rows.
 */
package unnamed;

import android.widget.TextView;

class ExchangedHistoryViewHolder
{
    TextView dateView;
    TextView recordView;
    TextView priceView;
    final ExchangedHistoryAdapter adapter;

    ExchangedHistoryViewHolder(ExchangedHistoryAdapter adapter)
    {
        this.adapter = adapter;
    }
}
