/*
 * Fetches product categories for a category id from API endpoint 511 and parses the XML reply with
 * MallXmlParser. Any exception from the request or the parse is printed and null is returned, so
 * callers must check for null. The single instance is created on the first getInstance call.
 */
package unnamed;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.HttpAdapter;
import com.fenvero.microearn.entity.CategoriesWithGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类（511，与商家分类同一接口）；出错返回 null
 */
public class CategoryManager {
	private static CategoryManager instance = null;

	public static CategoryManager getInstance() {
		if (instance == null) {
			instance = new CategoryManager();
		}
		return instance;
	}

	public CategoriesWithGlobal loadCategories(String categoryId) {
		CategoriesWithGlobal result = null;
		List<HttpAdapter> params = new ArrayList<HttpAdapter>();
		params.add(new HttpAdapter("categoryId", categoryId));
		ApiRequest request = new ApiRequest();
		request.setUrl(MicroEarnApplication.apiUrl + "511");
		try {
			result = MallXmlParser.parseCategories(request.request(params));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
