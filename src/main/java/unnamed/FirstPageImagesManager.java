/*
 * Fetches the home page carousel images from API endpoint 101 with no parameters and parses the
 * XML reply with MallXmlParser. Any exception is printed and null is returned, so callers must
 * check for null. The single instance is created on the first getInstance call.
 */
package unnamed;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.HttpAdapter;
import com.fenvero.microearn.entity.FirstPageImags;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图（101）；出错返回 null
 */
public class FirstPageImagesManager {
	private static FirstPageImagesManager instance = null;

	public static FirstPageImagesManager getInstance() {
		if (instance == null) {
			instance = new FirstPageImagesManager();
		}
		return instance;
	}

	public FirstPageImags loadFirstPageImages() {
		FirstPageImags result = null;
		List<HttpAdapter> params = new ArrayList<HttpAdapter>();
		ApiRequest request = new ApiRequest();
		request.setUrl(MicroEarnApplication.apiUrl + "101");
		try {
			result = MallXmlParser.parseFirstPageImages(request.request(params));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
