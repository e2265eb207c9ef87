/*
 * Fetches the store classifications for an agent over HTTP and turns the XML reply into a
 * StoreClassificationBean. A single shared instance is created on the first getInstance call.
 * fetchClassifications sends the agent id, then walks the reply with a pull parser, filling status
 * and error and building one Classification per item tag. Any failure is printed, and the bean is
 * returned with whatever had been filled by then.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Xml;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.HttpAdapter;
import com.fenvero.microearn.entity.StoreClassificationBean;
import com.fenvero.microearn.entity.StoreClassificationBean.Classification;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StoreClassificationParser {
	
	/** The self. */
	private static StoreClassificationParser self = null;
	
	/** The tag. */
	private final String tag = getClass().getSimpleName();
	
	/**
	 * Instantiates a new store classification parser.
	 */
	private StoreClassificationParser(){}
	
	/**
	 * Gets the single instance of StoreClassificationParser.
	 *
	 * @return single instance of StoreClassificationParser
	 */
	public static StoreClassificationParser getInstance() {
		if (self == null) {
			self = new StoreClassificationParser(); 
		}
		return self;
	}
	
	/** 通过http请求商店分类
	 * @param agentId 代理商id
	 * @return 商店分类返回值
	 */
	public StoreClassificationBean fetchClassifications(String agentId) {
		List<HttpAdapter> parameters = new ArrayList<HttpAdapter>();
		ApiRequest httpRequest = new ApiRequest();
		parameters.add(new HttpAdapter("agentId", agentId));
		httpRequest.setUrl(MicroEarnApplication.apiUrl + "509");
		StoreClassificationBean information = new StoreClassificationBean();
		
		String httpResult;
		try {
			httpResult = httpRequest.request(parameters);
			DebugLog.info(tag,"httpResult=" + httpResult);
			// An empty reply skips parsing and returns a bean with no fields set.
			if(!TextUtils.isEmpty(httpResult)) {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(new StringReader(httpResult));
				int eventType = parser.getEventType();
				List<Classification> classifications = null;
				Classification classification = null;
				// Example: a reply with status 1, then a list holding one item with id 3 and
				// categorydesc A, gives status "1" and a one-element list whose classification has
				// id "3".
				while(eventType != XmlPullParser.END_DOCUMENT) {
					switch(eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String eventTypeName = null;
						if (eventType == XmlPullParser.START_TAG) {
							eventTypeName = parser.getName();
							if (eventTypeName.equalsIgnoreCase("status")) {// 请求结果标识
								// nextText moves the parser to this element's end tag, so the end
								// tags of text-only elements such as status or id never reach the
								// END_TAG case.
								information.setStatus(parser.nextText());
							} else if (eventTypeName.equalsIgnoreCase("error")) {//错误
								information.setError(parser.nextText());
							} else if (eventTypeName.equalsIgnoreCase("list")) {
								classifications = new ArrayList<Classification>();
							} else if (eventTypeName.equalsIgnoreCase("item")) {
								classification = information.new Classification();
							} else if (eventTypeName.equalsIgnoreCase("id")) {
								// id and categorydesc need an open item. Outside one,
								// classification is null, the call throws, and the catch returns
								// the bean parsed so far.
								classification.setId(parser.nextText());
							} else if (eventTypeName.equalsIgnoreCase("categorydesc")) {
								classification.setCategorydesc(parser.nextText());
							}
						}
						break;
					case XmlPullParser.END_TAG:
						eventTypeName = parser.getName();
		                if (eventTypeName.equalsIgnoreCase("item")) {
		                	classifications.add(classification);
		                } else if (eventTypeName.equalsIgnoreCase("list")) {
		                    // The list is attached only at its closing tag, so a reply cut off
		                    // before that tag leaves the bean's list unset.
		                    information.setList(classifications);
		                }
		                break;
					}
					eventType = parser.next();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return information;
	}
}
