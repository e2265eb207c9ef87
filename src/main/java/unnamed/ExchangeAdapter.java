/*
 * Feeds ExchangeAndCashList items from ExchangeWithdrawalFragment.getItems(fragment) into a list
 * of telmoney rows, reading the list on every call instead of keeping a copy. getView takes the
 * ExchangeViewHolder from a recycled row's tag, or builds one for a new row. It fills in the
 * exchanged count, name and price, and loads the image through the fragment's image loader. It
 * then binds the button to an ExchangeClickListener for that item, which picks the next screen
 * from the item's type.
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
import com.fenvero.microearn.activity.ExchangeWithdrawalFragment;
import com.fenvero.microearn.entity.ExchangeAndCashList;

public class ExchangeAdapter extends BaseAdapter
{

	/**
	 * Package-visible so ExchangeClickListener can reach the fragment to start the next screen.
	 */
	final ExchangeWithdrawalFragment fragment;

	public ExchangeAdapter(ExchangeWithdrawalFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public ExchangeAndCashList getExchange(int position)
	{
		return (ExchangeAndCashList) ExchangeWithdrawalFragment.getItems(fragment).get(position);
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero rows, so the adapter works before the items load.
		return ExchangeWithdrawalFragment.getItems(fragment) == null  ? 0 : ExchangeWithdrawalFragment.getItems(fragment).size();
	}

	@Override
	public Object getItem(int position)
	{
		return getExchange(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		ExchangeViewHolder holder;
		View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.telmoney, null);
		// Only a null convertView takes the newly inflated row. A recycled one supplies its holder
		// through the tag set in this branch.
		if (view == null)
		{
			holder = new ExchangeViewHolder(this);
			holder.exchangedView = (TextView) itemView.findViewById(R.id.txtexchangednum);
			holder.titleView = (TextView) itemView.findViewById(R.id.txttitle);
			holder.moneyView = (TextView) itemView.findViewById(R.id.txtmoney);
			holder.imageView = (ImageView) itemView.findViewById(R.id.imageView1);
			holder.actionButton = (Button) itemView.findViewById(R.id.button1);
			itemView.setTag(holder);
			view = itemView;
	    } else {
	    	holder = (ExchangeViewHolder) view.getTag();
	    }

		/*当前条目的兑换商品*/
		ExchangeAndCashList exchange = (ExchangeAndCashList) ExchangeWithdrawalFragment.getItems(fragment).get(position);

		/*填充list条目信息*/
		holder.exchangedView.setText("已兑换：" + exchange.getExchangeCount());
		// moneyView shows the name and titleView the price; a prodContent of 10 shows as ￥10元.
		holder.moneyView.setText(exchange.getName());
		holder.titleView.setText("￥" + exchange.getProdContent() + "元");

		// displayImage gets only the URL and the view here, while CashWithdrawAdapter also passes
		// the fragment's image options.
		ExchangeWithdrawalFragment.getImageLoader(fragment).displayImage(exchange.getImageUrl(), holder.imageView);

		// A new listener per bind keeps the button tied to the item currently shown in a recycled
		// row.
		holder.actionButton.setOnClickListener(new ExchangeClickListener(this, exchange));
		return view;
	}

}
