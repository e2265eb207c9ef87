/*
 * Shows saved search keywords as rows, each with a delete icon, for the mall search screen. A row
 * is inflated once, its text and icon views are kept in a SearchHistoryViewHolder tagged on the
 * view, and recycled rows just rebind. Each bind gives the icon a new SearchHistoryDeleteListener
 * for that row's keyword, which removes it from stored history and reloads the list.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallSearchActivity;

public class SearchHistoryAdapter extends BaseAdapter {
    /**
     * Points at the holder of the row bound most recently; each row's own holder lives in its
     * view's tag.
     */
    private SearchHistoryViewHolder holder;
    private Activity context;
    private String[] keywords;
    final MallSearchActivity activity;

    public SearchHistoryAdapter(MallSearchActivity mallsearchactivity, Activity context2, String[] keywords2) {
        super();
        activity=mallsearchactivity;
        context = context2;
        keywords = keywords2;
    }

    @Override
    public int getCount() {
        // A null array shows as empty.
        return keywords == null ? 0 : keywords.length;
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(final int index, View convertView,
                        final ViewGroup parent) {
        if (null == convertView) {
            holder = new SearchHistoryViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_mall_search_history, null);
            holder.text = (TextView) convertView.findViewById(R.id.tvKeyword);
            holder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.ivDelete);

            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }

        final String keyword = keywords[index];
        // Concatenating with "" turns a null entry into the text "null".
        holder.text.setText("" + keyword);

        // The listener is replaced on every bind, so a recycled row's icon deletes the keyword it
        // now shows, not the one it showed before.
        holder.deleteIcon.setOnClickListener(new SearchHistoryDeleteListener(
                this, keyword));

        return convertView;
    }
}
