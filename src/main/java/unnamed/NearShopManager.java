/*
 * Fetches shops near a point with request 512. Lng, Lat and Distance are sent as HttpAdapter pairs
 * through ApiRequest, and the reply is parsed into a map. The map's "nearshop" entry is the
 * result.
 */
package unnamed;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.HttpAdapter;
import com.fenvero.microearn.entity.NearShopListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 附近门店（512 商家列表请求，应答 type 2）；出错返回 null
 */
public class NearShopManager {
	private static NearShopManager instance = null;

	public static NearShopManager getInstance() {
		if (instance == null) {
			instance = new NearShopManager();
		}
		return instance;
	}

	public NearShopListBean loadNearShops(String lng, String lat, String distance) {
		NearShopListBean result = null;
		List<HttpAdapter> params = new ArrayList<HttpAdapter>();
		params.add(new HttpAdapter("Lng", lng));
		params.add(new HttpAdapter("Lat", lat));
		params.add(new HttpAdapter("Distance", distance));
		ApiRequest request = new ApiRequest();
		request.setUrl(MicroEarnApplication.apiUrl + "512");
		try {
			// Any exception from the request or the parse is printed and ends as a null result.
			Map map = MallXmlParser.parseShopListMap(request.request(params));
			// A null map, or a map without a "nearshop" entry, both give null.
			result = map == null ? null : (NearShopListBean) map.get("nearshop");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
