/*
 * Binds the order list: each row shows one Order's header fields and its goods lines. It also
 * shows action buttons whose visibility and listeners depend on the order's status and paid flag.
 * Rows are recycled through an OrderViewHolder stored as the view tag, so each bind resets the
 * visibilities and listeners it uses. The action buttons create this package's small listener
 * objects. These either start screens for a result or run request threads, and OrderListHandler
 * applies the thread results to the order list and refreshes this adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.Order;
import com.fenvero.microearn.entity.Order.Goods;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	
    /**
     * The owning activity. Listeners reach its context, startActivityForResult and handler through
     * this field.
     */
    final MallOrderListActivity activity;
    /**
     * A raw List of Order objects; getView and OrderDetailClickListener cast its entries to Order.
     */
    List orders;       //订单集合
    /**
     * The holder for the row being bound; each getView call reassigns it.
     */
    private OrderViewHolder holder;
    
    public OrderListAdapter(MallOrderListActivity paramOrderActivity, List orders) {
      activity = paramOrderActivity;
      this.orders = orders;
    }

    public int getCount() {
      return this.orders.size();
    }

    public Object getItem(int arg0) {
      return this.orders.get(arg0);
    }

    public long getItemId(int position) {
      // The position doubles as the item id, since no stable id is taken from Order.
      return position;
    }

    @SuppressLint({"ResourceAsColor"})
    public View getView(int position, View convertView, ViewGroup parent) {
      // A null convertView means there is no recycled row. In that case the code inflates
      // order_item, looks up each child once and stores them in a holder set as the tag. Otherwise
      // it reuses the holder from the tag.
      if (convertView == null) {
    	holder = new OrderViewHolder(this);
        convertView = this.activity.getLayoutInflater().inflate( R.layout.order_item, null);
        holder.agentNameView = ((TextView)convertView.findViewById(R.id.order_agentname));
        holder.orderIdView = ((TextView)convertView.findViewById(R.id.order_id));
        holder.priceView = ((TextView)convertView.findViewById(R.id.order_price));
        holder.postFeeView = ((TextView)convertView.findViewById(R.id.order_postfee));
        holder.dateView = ((TextView)convertView.findViewById(R.id.order_date));
        holder.orderNoView =  ((TextView)convertView.findViewById(R.id.order_no));
        holder.statusView = ((TextView)convertView.findViewById(R.id.order_status));
        holder.payButton = ((TextView)convertView.findViewById(R.id.tvPay));
        holder.cancelButton = ((TextView)convertView.findViewById(R.id.TextView03));
        holder.goodsContainer = ((LinearLayout)convertView.findViewById(R.id.llGoods));
        holder.deleteImage = ((ImageView)convertView.findViewById(R.id.delorderimg));
        holder.detailView = ((TextView)convertView.findViewById(R.id.TextViewDt));
        
        convertView.setTag(holder);
      }
      else {
        holder = (OrderViewHolder)convertView.getTag();
      }
      final Order el = (Order)this.orders.get(position);
      holder.agentNameView.setText(el.getAgentName());
      holder.orderIdView.setText(el.getId());
      // String concatenation appends the amount after the yuan sign; for example, 99.5 shows
      // "￥99.5".
      holder.priceView.setText("￥" + el.getAmount());
      // The comparison with 0.0 is exact, so only a zero fee shows "免运费"; for example, 8.0 shows
      // "￥8.0".
      if (el.getTransportAmount()==0.0){
    	  holder.postFeeView.setText("免运费");
      } else {
    	  holder.postFeeView.setText("￥" + el.getTransportAmount());
      }
      // The delete icon appears for status 6, status 9 or any unpaid order; a paid status-4 order
      // gets none. Recycled rows need the GONE branch, or the previous order's icon would remain.
      if ((el.getStatus() == 6) || (el.getStatus() == 9) || (!el.isPaid())) {
    	holder.deleteImage.setVisibility(View.VISIBLE);
    	holder.deleteImage.
    			setOnClickListener(new DeleteOrderClickListener(this, el, position));
      } else {
    	holder.deleteImage.setVisibility(View.GONE);
      }
      holder.dateView.setText(el.getDate());
      holder.orderNoView.setText("NO." + el.getNo());
      holder.statusView.setText(AppUtils.getOrderStatusText(el.getStatus()));
      // The listener is set on every bind, so a recycled row points at its current position.
      holder.detailView.setOnClickListener(new OrderDetailClickListener(this, position));
      
      // Pay button states. Once paid, it is hidden. An unpaid order not in status 6 gets the
      // orange pay action. An unpaid status-6 order gets a grey label with no click listener, and
      // cancel is hidden.
      if (el.isPaid()) {
    	// Colours are reset even though the button is hidden, so a later status-4 override shows
    	// black text on the grey shape.
    	holder.payButton.setVisibility(View.GONE);
    	holder.payButton.setTextColor(activity.getResources().getColor(R.color.black));
      	holder.payButton.setBackgroundResource(R.drawable.shape_grey_corner1);
      	
      } else if ((el.getStatus() != 6)) {
    	holder.payButton.setVisibility(View.VISIBLE);
	    holder.payButton.setText("付款");
	    holder.payButton.setTextColor(activity.getResources().getColor(R.color.white));
	    holder.payButton.setBackgroundResource(R.drawable.shape_corners_orange);
	    // PayClickListener sends the order number, not the id, to the payment screen.
	    holder.payButton.setOnClickListener(new PayClickListener(this, el));
      } else {
    	holder.cancelButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.VISIBLE);
	    holder.payButton.setText("未付款");
	    // Clearing the listener matters for a recycled row that last held an orange pay button.
	    holder.payButton.setOnClickListener(null);
	    holder.payButton.setTextColor(activity.getResources().getColor(R.color.black));
        holder.payButton.setBackgroundResource(R.drawable.shape_grey_corner1);
      }
      
      // 添加商品
      List goodsList = el.getGoodsList();
      if (goodsList != null) {
    	  // Goods views are rebuilt on each bind. The container is emptied first, so the previous
    	  // order's goods don't stay in a reused row.
    	  holder.goodsContainer.removeAllViews();
    	  for (int i=0; i < goodsList.size(); i++ ) {
    		  Goods goods = (Goods) goodsList.get(i);
    		  // Each goods line gets a fresh item view from the activity; views inside the
    		  // container are not recycled.
    		  View itemView = MallOrderListActivity.createItemViewFor(this.activity);
              ImageView ivGoods = (ImageView)itemView.findViewById(R.id.ivGoods);
              TextView tvGoodsTitle = (TextView)itemView.findViewById(R.id.tvGoodsTitle);
              LinearLayout llGoodsSku = (LinearLayout)itemView.findViewById(R.id.llGoodsSku);
              TextView tvPriceAndAmount = (TextView)itemView.findViewById(R.id.tvPriceAndAmount);
              TextView tvAfterSale = (TextView)itemView.findViewById(R.id.tvAfterSale);
              TextView tvAmount = (TextView)itemView.findViewById(R.id.tvAmount);
              // After-sale is offered per goods line only in status 9, and only when the goods'
              // deny and after-sale flags are both 0.
              if ((el.getStatus() == 9) && (goods.getIsDenyAfSale() == 0) && (goods.getIsAfterSales() == 0)) {
                  tvAfterSale.setVisibility(View.VISIBLE);
                  tvAfterSale.setOnClickListener(new AfterSaleClickListener(this, goods));
              } else {
                  tvAfterSale.setVisibility(View.GONE);
              }
              
              MallOrderListActivity.getImageLoader(activity).displayImage(goods.getPortrait(), ivGoods);
              tvGoodsTitle.setText(goods.getName());
              tvAmount.setVisibility(View.VISIBLE);
              tvAmount.setText("x" + goods.getQuantity());
              tvPriceAndAmount.setText("￥" + goods.getPrice());
              
              TextView tvSku = new TextView(activity);
              // The SKU text passes through the activity's helper and goes into one new TextView,
              // which replaces whatever the SKU container held.
              tvSku.setText(MallOrderListActivity.stripParentheticalFor(this.activity, goods.getSKU()));
              tvSku.setTextColor(activity.getResources().getColor(R.color.gray15));
              llGoodsSku.removeAllViews();
              llGoodsSku.addView(tvSku);
              itemView.setOnClickListener(new GoodsClickListener(this, goods));
              
              holder.goodsContainer.addView(itemView);
              // Status 4 turns the pay button into "确认收货" with the confirm listener, overriding
              // the pay branch above. Because this sits inside the loop, it runs once per goods
              // line, and only if the order has at least one. The colours stay as the paid or
              // unpaid branch left them: orange for unpaid, black on grey for paid.
              if (el.getStatus() == 4) {
            	  holder.payButton.setVisibility(View.VISIBLE);
            	  holder.payButton.setText("确认收货");
            	  holder.payButton.
            	  	setOnClickListener(new ConfirmReceiptClickListener(this, el, position));
              }
    	  }
      }

      // Cancel is shown only for status 1 with both after-sale flags at 0. The check below hides
      // it again for any paid order.
      if (el.getStatus() == 1 && el.getIsDenyAfSale() == 0 && el.getIsAfterSales() == 0) {
    	holder.cancelButton.setVisibility(View.VISIBLE);
  	    holder.cancelButton.
  	    setOnClickListener(new CancelOrderClickListener(this, el));
      } else {
    	holder.cancelButton.setVisibility(View.GONE);
      } 
      if (el.isPaid()) {
        holder.cancelButton.setVisibility(View.GONE);
      }
      return convertView;
    }
    
}
