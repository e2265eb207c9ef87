/*
 * Callback for a click on an item view, with its position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener{
  void onItemClick(View view, int position);
}
