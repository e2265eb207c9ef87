/*
 * Turns an app-internal link string into an activity launch from the given Activity. The string is
 * parsed as an "&"-separated query into JSON, and the "type" key selects the mall list or mall
 * detail screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.activity.mall.MallCommodityListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlRouter {

	private Activity activity;
	private String url;
	

	public UrlRouter(Activity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}
	
	

	public void route() {
		// Null, empty or http-prefixed links are ignored here, as the string itself is the route.
		if(null == url || "".equals(url) || url.trim().matches("^http.*")) {
			return;
		}
		JSONObject obj = null;
		// The trimmed string and "&" separator are passed to AppUtils.parseQueryToJson, and the
		// JSON it returns is read below.
		obj = AppUtils.parseQueryToJson(url.trim(), "&");
		String type;
		String decodedUrl = "";
		try {
			// A missing "type" ends routing with no activity started.
			type = obj.getString("type");
			decodedUrl = type.trim();
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		// Types other than goods_list and goods_detail are ignored.
		if("goods_list".equals(decodedUrl)) {
			Intent intent = null;
			try {
				// All three keys are required. If any is missing, a JSONException is thrown before
				// the Intent is built, and nothing starts.
				String brand = obj.getString("brand"); 
				String category = obj.getString("category"); 
				String keyword = obj.getString("keyword"); 
				intent = new Intent(activity,MallCommodityListActivity.class);
				// Note the mapping: keyword goes to "Key" and brand to "Id".
				intent.putExtra("Key", keyword.trim());
				intent.putExtra("Id", brand.trim());
				intent.putExtra("Category", category.trim());
	            activity.startActivity(intent);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
		}else if("goods_detail".equals(decodedUrl)){
	    	String id;
			try {
				// A link that parses to type goods_detail and id 42 opens MallCommodityActivity
				// with extra "id" set to "42".
				id = obj.getString("id");
				Intent intent = new Intent(this.getActivity(),MallCommodityActivity.class);
				intent.putExtra("id", id.trim());
				activity.startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public Activity getActivity() {
		return activity;
	}
}
