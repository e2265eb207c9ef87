/*
 * Shows a store's commodities in a grid, with an image, name and price in each cell. getView uses
 * the view-holder pattern: a new row is inflated and its child views are cached in a
 * GoodsViewHolder tag, while a recycled row supplies the holder it already has. The list is held
 * by reference, so items added to it appear once the adapter is notified or replaced.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;
import com.fenvero.microearn.entity.mall.Commodity;

import java.util.List;

public class StoreCommodityAdapter extends BaseAdapter
{

  private Commodity commodity;
  private List commodities;
  private Activity context;
  /**
   * Scratch fields overwritten on every getView call; they describe the current row only during
   * that call.
   */
  private GoodsViewHolder holder;
  final MallStoreDetailActivity activity;

  public StoreCommodityAdapter(MallStoreDetailActivity activity,Activity context, List commodities)
  { super();
    this.activity = activity;
    this.context = context;
    this.commodities = commodities;
  }

  public int getCount()
  {
    // A null list counts as empty.
    return this.commodities == null ? 0 : this.commodities.size();
  }

  public Object getItem(int position)
  {
    return this.commodities.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_store_commodity_list, null);
      this.holder = new GoodsViewHolder(this);
      this.holder.imageView = ((ImageView)convertView.findViewById(R.id.ivPicture));
      this.holder.titleView = ((TextView)convertView.findViewById(R.id.tvPrice));
      this.holder.priceView = ((TextView)convertView.findViewById(R.id.tvBrand));
      convertView.setTag(this.holder);
    }
    else
    {
      this.holder = ((GoodsViewHolder)convertView.getTag());
    }
    this.commodity = ((Commodity)this.commodities.get(position));
    MallStoreDetailActivity.getImageLoader(activity).displayImage(this.commodity.getPortrait(), this.holder.imageView);
    // priceView is the tvBrand view and gets the name, while titleView, the tvPrice view, gets the
    // price prefixed with the ￥ sign.
    this.holder.priceView.setText(this.commodity.getName());
    this.holder.titleView.setText("￥" + this.commodity.getPrice());
    return convertView;
  }
}
