/*
 * Caches the two text views and the divider of one log row, so AfterSaleLogAdapter can rebind a
 * recycled row without searching its view tree.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class AfterSaleLogViewHolder {
  AfterSaleLogViewHolder(AfterSaleLogAdapter adapter) {
    this.adapter = adapter;
  }

  final AfterSaleLogAdapter adapter;
  TextView dateText;
  TextView contentText;
  View dividerView;
}
