/*
 * Fetches a product's attributes from API endpoint 505, sending the id as the "Id" parameter, and
 * parses the XML reply with MallXmlParser. On any exception during the request or the parse, the
 * stack trace is printed and null is returned. The single instance is created on the first
 * getInstance call.
 */
package unnamed;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.HttpAdapter;
import com.fenvero.microearn.entity.CommodityAttributeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性（505）；出错返回 null
 */
public class CommodityAttributeManager {
	private static CommodityAttributeManager instance = null;

	public static CommodityAttributeManager getInstance() {
		if (instance == null) {
			instance = new CommodityAttributeManager();
		}
		return instance;
	}

	public CommodityAttributeBean loadAttributes(String id) {
		CommodityAttributeBean result = null;
		List<HttpAdapter> params = new ArrayList<HttpAdapter>();
		params.add(new HttpAdapter("Id", id));
		ApiRequest request = new ApiRequest();
		request.setUrl(MicroEarnApplication.apiUrl + "505");
		try {
			result = MallXmlParser.parseCommodityAttribute(request.request(params));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
