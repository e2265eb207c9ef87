/*
 * Caches the child views of one after-sale row. AfterSaleAdapter looks them up once when the row
 * is inflated, and later binds of the recycled row read them from here.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class AfterSaleViewHolder {
  AfterSaleViewHolder(AfterSaleAdapter adapter) {
    this.adapter = adapter;
  }

  final AfterSaleAdapter adapter;
  TextView agentNameText;
  TextView orderIdText;
  TextView priceText;
  TextView dateText;
  TextView statusText;
  TextView payButton;
  LinearLayout goodsLayout;
  TextView asIdText;
  TextView typeText;
}
