/*
 * Shows the mobile recharge products held by the fragment in a list. getCount and getProduct read
 * the fragment's item list, and getView fills a row's text, image and exchange button from one
 * product. Rows keep their child views in a MobileChangeViewHolder stored as the view tag. Each
 * bind attaches a fresh MobileChangeItemClickListener that carries the row's product.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.activity.MobileChangeListFragment;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;

public class MobileChangeListAdapter extends BaseAdapter
{
	final MobileChangeListFragment fragment;
	
	public MobileChangeListAdapter(MobileChangeListFragment mobilechangelistfragment)
	{
		super();
		fragment = mobilechangelistfragment;
	}

	public int getCount()
	{
		// A null item list counts as empty, so the list shows no rows until the fragment has
		// items.
		return MobileChangeListFragment.getItems(fragment) == null ? 0 : MobileChangeListFragment.getItems(fragment).size();
	}

	public MobileRechargeProductEntity getProduct(int i)
	{
		// Used by both getItem and getView; it assumes the list is set and that i is in range.
		return (MobileRechargeProductEntity) MobileChangeListFragment.getItems(fragment).get(i);
	}

	public Object getItem(int i)
	{
		return getProduct(i);
	}

	public long getItemId(int i)
	{
		// The position doubles as the row id.
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		MobileChangeViewHolder mobilechangeviewholder;
		// A new row layout is inflated on every call but is used only when no recycled view is
		// passed. A recycled view keeps its own holder, taken from the tag.
		View view1 = LayoutInflater.from(fragment.getActivity()).inflate(com.fenvero.microearn.R.layout.telmoney, null);
		if (view == null)
		{
			mobilechangeviewholder = new MobileChangeViewHolder(this);
			mobilechangeviewholder.exchangedView = (TextView) view1
					.findViewById(com.fenvero.microearn.R.id.txtexchangednum);
			mobilechangeviewholder.priceView = (TextView) view1.findViewById(com.fenvero.microearn.R.id.txttitle);
			mobilechangeviewholder.nameView = (TextView) view1.findViewById(com.fenvero.microearn.R.id.txtmoney);
			mobilechangeviewholder.imageView = (ImageView) view1.findViewById(com.fenvero.microearn.R.id.imageView1);
			mobilechangeviewholder.exchangeButton = (Button) view1.findViewById(com.fenvero.microearn.R.id.button1);
			view1.setTag(mobilechangeviewholder);
			view = view1;
		} else
		{
			mobilechangeviewholder =  (MobileChangeViewHolder) view.getTag();
		}
		MobileRechargeProductEntity mobilerechargeproductentity = getProduct(i);
		mobilechangeviewholder.exchangedView.setText((new StringBuilder(
				"\u5df2\u5151\u6362\uff1a")).append(
				mobilerechargeproductentity.getExchangeCount()).toString());
		mobilechangeviewholder.nameView.setText(mobilerechargeproductentity.getName());
		// The price line is getProdContent placed between a fixed prefix and suffix; the image
		// loads through the fragment's loader and options.
		mobilechangeviewholder.priceView.setText((new StringBuilder("\uFFE5")).append(
				mobilerechargeproductentity.getProdContent()).append("\u5143").toString());
		MobileChangeListFragment.getImageLoader(fragment).displayImage(mobilerechargeproductentity.getImageUrl(),
				mobilechangeviewholder.imageView, MobileChangeListFragment.getImageOptions(fragment));
		// A new listener on each bind makes a recycled row's button open the product shown now,
		// not the product the row was first built for.
		mobilechangeviewholder.exchangeButton.setOnClickListener(new MobileChangeItemClickListener(this,mobilerechargeproductentity));
		return view;
	}
}
