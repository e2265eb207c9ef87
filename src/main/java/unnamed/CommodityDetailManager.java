/*
 * Fetches a product's detail from API endpoint 503, sending the id as the "Id" parameter, and
 * parses the XML reply with MallXmlParser. Any exception is printed and null is returned, so
 * callers must handle null. The single instance is created on the first getInstance call.
 */
package unnamed;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.HttpAdapter;
import com.fenvero.microearn.entity.CommodityDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情（503）；出错返回 null
 */
public class CommodityDetailManager {
	private static CommodityDetailManager instance = null;

	public static CommodityDetailManager getInstance() {
		if (instance == null) {
			instance = new CommodityDetailManager();
		}
		return instance;
	}

	public CommodityDetailBean loadDetail(String id) {
		CommodityDetailBean result = null;
		List<HttpAdapter> params = new ArrayList<HttpAdapter>();
		params.add(new HttpAdapter("Id", id));
		ApiRequest request = new ApiRequest();
		request.setUrl(MicroEarnApplication.apiUrl + "503");
		try {
			result = MallXmlParser.parseCommodityDetail(request.request(params));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
