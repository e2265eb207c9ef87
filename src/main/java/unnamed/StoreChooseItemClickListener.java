/*
 * Handles a tap on a store row by returning the agent at that position as an "agent" extra with
 * RESULT_OK, then finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityStoreChooseActivity;

import java.io.Serializable;

/**
 * 商家选择，列表项点击
 * 
 * 
 */
public class StoreChooseItemClickListener implements AdapterView.OnItemClickListener {

    final MallCommodityStoreChooseActivity activity;

    public StoreChooseItemClickListener(MallCommodityStoreChooseActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();

        // The position indexes the activity's agent list, so that list must be in the same order
        // as the rows. The cast requires the element to be Serializable.
        intent.putExtra("agent", (Serializable) MallCommodityStoreChooseActivity.getAgents(activity).get(position));

        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
