/*
 * Retries the store's commodity list load. It starts a list request with code 102, which
 * StoreDetailHandler reads as a commodity list, for the activity's current agent and class ids.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;

public class StoreRetryCallback implements StoreRetryCallback2 {
    final MallStoreDetailActivity activity;

    public StoreRetryCallback(MallStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retryLoadCommodities() {
        MallStoreDetailActivity.startListRequest(activity,102,MallStoreDetailActivity.getAgentId(activity),MallStoreDetailActivity.getClassId(activity),"");
    }
}
