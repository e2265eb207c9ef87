/*
 * Backs the after-sale list in MallOrderAfterSaleListActivity. Each row shows one OrderAfterSale:
 * its header fields, a type label derived from the numeric astype, and one goods row built by the
 * activity's getItemView. Rows are recycled by storing an AfterSaleViewHolder as the view tag.
 * Clicking the goods row opens a commodity detail through AfterSaleGoodsClickListener, and the
 * tvPay button opens the after-sale detail through AfterSaleDetailClickListener. Both listeners
 * reach the activity through this adapter's package-visible field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleListActivity;
import com.fenvero.microearn.entity.mall.OrderAfterSale;

import java.util.List;

public class AfterSaleAdapter extends BaseAdapter {


  /**
   * Reassigned on every getView call, so it only ever refers to the row being bound and carries no
   * state from one row to the next.
   */
  private AfterSaleViewHolder holder;

  /**
   * The context argument is not stored, because inflation uses the activity's layout inflater. The
   * list is kept by reference, so changes the activity makes to it appear after
   * notifyDataSetChanged.
   */
  public AfterSaleAdapter(MallOrderAfterSaleListActivity activity, Context context, List items) {
    this.activity = activity;
    this.items = items;
  }

  /**
   * Package-visible so the click listeners can start activities from it.
   */
  final MallOrderAfterSaleListActivity activity;
  private List items;

  @Override
  public int getCount() {
    // A null list counts as empty, so the list view shows no rows instead of failing.
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {


    // First use of a row: inflate it and cache every child lookup in a holder, so a recycled row
    // skips findViewById.
    if (convertView == null) {
      holder = new AfterSaleViewHolder(this);
      convertView = activity.getLayoutInflater().inflate(R.layout.item_order_aftersale, null);
      holder.agentNameText = convertView.findViewById(R.id.order_agentname);
      holder.orderIdText = convertView.findViewById(R.id.order_id);
      holder.priceText = convertView.findViewById(R.id.order_price);
      holder.dateText = convertView.findViewById(R.id.order_date);
      holder.statusText = convertView.findViewById(R.id.order_status);
      holder.payButton = convertView.findViewById(R.id.tvPay);
      holder.goodsLayout = convertView.findViewById(R.id.llGoods);
      holder.asIdText = convertView.findViewById(R.id.order_asid);
      holder.typeText = convertView.findViewById(R.id.order_type);
      convertView.setTag(holder);
    } else {
      holder = (AfterSaleViewHolder) convertView.getTag();
    }


    // Items are untyped, so each one must be an OrderAfterSale or this cast throws.
    OrderAfterSale orderAfterSale = (OrderAfterSale) items.get(position);
    holder.agentNameText.setText(orderAfterSale.getProagentname());
    holder.orderIdText.setText(orderAfterSale.getOrdernumber());
    holder.priceText.setText("￥" + orderAfterSale.getProprice_paid());
    holder.dateText.setText(orderAfterSale.getCreatedate());
    holder.statusText.setText(orderAfterSale.getStatustext());
    holder.asIdText.setText(orderAfterSale.getAsid());
    String type = null;
    // astype arrives as a string and must parse as a decimal integer. For example, "2" selects
    // case 2 and its label.
    int astype = Integer.parseInt(orderAfterSale.getAstype());
    switch (astype) {
      case 1:
        type = "退货";
        break;
      case 2:
        type = "换货";
        break;
      case 3:
        type = "取消订单";
        break;

    }

    holder.typeText.setText(type);

    // A recycled row still holds the goods view of its previous item. Clearing it first keeps
    // goods views from piling up in one row.
    holder.goodsLayout.removeAllViews();
    View v = MallOrderAfterSaleListActivity.getItemView(activity);
    // Type 3 still adds the goods view but hides it, so a cancellation row shows only its header.
    if (type.equals("取消订单")) {
      v.setVisibility(View.GONE);
    }
    ImageView iv = (ImageView) v.findViewById(R.id.ivGoods);
    TextView tv = (TextView) v.findViewById(R.id.tvGoodsTitle);
    LinearLayout llSku = v.findViewById(R.id.llGoodsSku);
    TextView tvPriceAmount = (TextView) v.findViewById(R.id.tvPriceAndAmount);
    MallOrderAfterSaleListActivity.getImageLoader(activity).displayImage(orderAfterSale.getProimage(), iv);
    tv.setText(orderAfterSale.getProname());
    tvPriceAmount.setText("￥" + orderAfterSale.getProprice_initial() + "x" + orderAfterSale.getReturnscount());
    // The SKU name goes into a freshly created TextView, and llSku is emptied first for the same
    // reason as goodsLayout.
    TextView tvSku = new TextView(activity);
    tvSku.setText(orderAfterSale.getProskuname());
    llSku.removeAllViews();
    llSku.addView(tvSku);
    // Listeners are recreated on each bind so they capture this item, not the item the recycled
    // row showed before.
    v.setOnClickListener(new AfterSaleGoodsClickListener(this,orderAfterSale));
    holder.goodsLayout.addView(v);
    holder.payButton.setOnClickListener(new AfterSaleDetailClickListener(this,orderAfterSale));

    return convertView;
  }
}
