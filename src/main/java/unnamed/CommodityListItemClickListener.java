/*
 * Opens the detail screen for a tapped commodity row and passes that row's bean under
 * "CommodityBean".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.activity.PhysicalCommodityListFragment;
import com.fenvero.microearn.entity.CommodityListBean;

public class CommodityListItemClickListener implements AdapterView.OnItemClickListener
{

    final PhysicalCommodityListFragment fragment;

    public CommodityListItemClickListener(PhysicalCommodityListFragment physicalcommoditylistfragment)
    {
        fragment = physicalcommoditylistfragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id)
    {
        // 按行ID取数据项，ID为负时不处理
        if (id < 0L)
            return;
        // The row id, not the position, is used as the adapter index, so the adapter's item ids
        // must equal its item indexes for the right bean to open.
        CommodityListBean.CommodityBean bean = (CommodityListBean.CommodityBean) PhysicalCommodityListFragment.getAdapter(fragment).getItem((int) id);
        Intent intent = new Intent(fragment.getActivity(), PhysicalCommodityDetailActivity.class);
        // The bean travels as an intent extra, so its type must be one that putExtra accepts, such
        // as Serializable or Parcelable.
        intent.putExtra("CommodityBean", bean);
        fragment.startActivity(intent);
    }
}
