/*
 * Deletes one keyword from the search history saved in shared preferences, then makes the search
 * activity reload its list.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallSearchActivity;

class SearchHistoryDeleteListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;

    public void onClick(View view) {
        String history = MallSearchActivity.getHistoryPrefs(adapter.activity).getString("history", "");
        // History is one string with keywords between commas. Replacing ",k," with "," removes
        // every occurrence, so ",a,b,a," without a becomes ",b,". A keyword missing a comma on
        // either side is not matched.
        history = history.replace((new StringBuilder(",")).append(keyword).append(",").toString(), ",");

        SharedPreferences.Editor editor = MallSearchActivity.getHistoryPrefs(adapter.activity).edit();
        editor.putString("history", history);
        // commit() writes synchronously, so the stored value is already updated when the reload
        // reads it back.
        editor.commit();

        MallSearchActivity.callLoadHistory(adapter.activity);
    }

    SearchHistoryDeleteListener(SearchHistoryAdapter searchhistoryadapter, String s) {
        super();
        this.adapter = searchhistoryadapter;

        keyword = s;

    }

    final String keyword;
}
