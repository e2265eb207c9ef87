/*
 * Worker that builds the list query from the fragment's paging, sort, search, source, price and
 * category state. It posts the resulting map as message 200 to the fragment's handler, where
 * CommodityListHandler appends the page. The numbers are turned into strings for the fetch.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityListFragment;
import com.fenvero.microearn.entity.LatLang;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class CommodityQueryThread extends Thread {
	final MallCommodityListFragment fragment;

	public CommodityQueryThread(MallCommodityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// A database error here is only printed, and the fetch below runs regardless.
		try {
			List<LatLang> storedLatLangList = MallCommodityListFragment.getDao(fragment).queryForAll();
			if (storedLatLangList.size() > 0) {
				LatLang one = storedLatLangList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// 查询使用固定的经纬度和范围
		Map<String, Object> map = CommodityListParser.getInstance().fetchCommodityMap(MallCommodityListFragment.getPageIndex(fragment) + "",
				MallCommodityListFragment.getPageSize(fragment) + "", MallCommodityListFragment.getOrderBy(fragment),
				MallCommodityListFragment.getSearchKey(fragment), MallCommodityListFragment.getSourceId(fragment), MallCommodityListFragment.getMinPrice(fragment) + "",
				MallCommodityListFragment.getMaxPrice(fragment) + "", MallCommodityListFragment.getCategory(fragment), "113.871285", "22.589963",
				"300000");

		// Whatever the fetch returns is posted, null included; the handler skips a null map.
		Message msg = new Message();
		msg.what = 200;
		msg.obj = map;
		MallCommodityListFragment.getHandler(fragment).sendMessage(msg);
	}
};
