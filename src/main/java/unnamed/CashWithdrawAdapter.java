/*
 * Feeds the withdrawal items of CashWithDrawListFragment into a list view. Count and items are
 * read on each call from CashWithDrawListFragment.getItems(fragment), so the adapter keeps no copy
 * and shows whatever that list holds when the view refreshes. getView builds rows from
 * R.layout.telmoney and keeps their child views in a CashWithdrawViewHolder stored as the row's
 * tag. It fills in the exchanged count, name and price, and loads the image through the fragment's
 * image loader. It then binds the button to a CashWithdrawClickListener for that row's
 * CashWithdraw, which opens CashWithDrawalToAlipayFragment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.CashWithDrawListFragment;
import com.fenvero.microearn.entity.CashWithdraw;

public class CashWithdrawAdapter extends BaseAdapter
{

    /**
     * Package-visible so CashWithdrawClickListener can reach the fragment for its activity and
     * start the next screen; it also supplies the item list, image loader and image options.
     */
    final CashWithDrawListFragment fragment;

    public CashWithdrawAdapter(CashWithDrawListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public CashWithdraw getWithdraw(int position)
    {
        // Used by getItem and getView. position must lie in 0 to getCount() - 1, and unlike
        // getCount this method does not check for a null list.
        return (CashWithdraw) CashWithDrawListFragment.getItems(fragment).get(position);
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so the adapter can be attached before the fragment has
        // any data.
        return CashWithDrawListFragment.getItems(fragment) == null ? 0 : CashWithDrawListFragment.getItems(fragment).size();
    }

    @Override
    public Object getItem(int position)
    {
        return getWithdraw(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the row position, so it names a place in the list rather than a particular
        // withdrawal.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        CashWithdrawViewHolder holder;
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.telmoney, null);
        // Only a null convertView takes the freshly inflated row and a new holder. A recycled view
        // keeps the holder from its tag, so the holder always points into the view that is
        // returned.
        if (view == null)
        {
            holder = new CashWithdrawViewHolder(this);
            holder.exchangedView = (TextView) itemView.findViewById(R.id.txtexchangednum);
            holder.titleView = (TextView) itemView.findViewById(R.id.txttitle);
            holder.moneyView = (TextView) itemView.findViewById(R.id.txtmoney);
            holder.imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            holder.actionButton = (Button) itemView.findViewById(R.id.button1);
            // The else branch reads this tag back, so any recycled view passed in must have been
            // built by this method.
            itemView.setTag(holder);
            view = itemView;
        } else {
            holder = (CashWithdrawViewHolder) view.getTag();
        }

        /*当前条目的兑换商品*/
        CashWithdraw withdraw = getWithdraw(position);

        /*填充list条目信息*/
        holder.exchangedView.setText("已兑换：" + withdraw.getExchangeCount());
        holder.moneyView.setText(withdraw.getName());
        // The name goes into moneyView and the price into titleView; a prodContent of 50 shows as
        // ￥50元.
        holder.titleView.setText("￥" + withdraw.getProdContent() + "元");

        CashWithDrawListFragment.getImageLoader(fragment).displayImage(withdraw.getImageUrl(), holder.imageView, CashWithDrawListFragment.getImageOptions(fragment));

        // A new listener on every bind ties the button to the item now shown, not to whichever
        // item a recycled row first displayed.
        holder.actionButton.setOnClickListener(new CashWithdrawClickListener(this, withdraw));
        return view;
    }

}
