/*
 * Caches the child views of one order_item row, so OrderListAdapter looks them up only when it
 * inflates a row. The adapter fills every view field before storing the holder as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {
	
  TextView agentNameView;
  TextView orderIdView;
  TextView priceView;
  TextView postFeeView;
  TextView dateView;
  TextView orderNoView;
  TextView statusView;
  TextView payButton;
  TextView cancelButton;
  LinearLayout goodsContainer;
  TextView detailView;
  ImageView deleteImage;
  final OrderListAdapter adapter;
  
  OrderViewHolder(OrderListAdapter adapter) {
	  this.adapter = adapter;
  }

}
