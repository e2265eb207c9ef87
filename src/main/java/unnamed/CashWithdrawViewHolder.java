/*
 * Holds the five child views of one telmoney row. CashWithdrawAdapter.getView finds them once and
 * reuses them whenever that row view is recycled.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CashWithdrawViewHolder
{
    TextView moneyView;
    TextView titleView;
    TextView exchangedView;
    ImageView imageView;
    Button actionButton;
    final CashWithdrawAdapter adapter;

    CashWithdrawViewHolder(CashWithdrawAdapter adapter) {
		this.adapter = adapter;
	}
}
