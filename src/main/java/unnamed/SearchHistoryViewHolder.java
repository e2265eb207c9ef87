/*
 * Keeps a history row's keyword text and delete icon so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SearchHistoryViewHolder {
    TextView text;
    ImageView deleteIcon;
    final SearchHistoryAdapter adapter;

    SearchHistoryViewHolder(SearchHistoryAdapter searchhistoryadapter) {
        adapter = searchhistoryadapter;

    }

}
