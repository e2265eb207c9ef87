/*
 * Requests a page of brand categories and turns the XML reply into a BrandAssortmentBean. It sends
 * PageIndex and PageSize through ApiRequest to the "102" endpoint under
 * MicroEarnApplication.apiUrl, then walks the reply with a pull parser. Start tags fill the bean's
 * header fields, open a new list or item, or fill the current item. End tags add the finished item
 * to the list and hand the list to the bean. The singleton holds no per-request state, since each
 * call builds its request, parser and bean locally.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Xml;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.BrandAssortmentBean;
import com.fenvero.microearn.entity.HttpAdapter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 品牌分类解析
 */
public class BrandAssortmentParser {
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static BrandAssortmentParser instance = null;
    /**
     * Log tag taken from the runtime class, here "BrandAssortmentParser"; the parse loop declares
     * a local with the same name that hides it.
     */
    private final String tag = getClass().getSimpleName();

    private BrandAssortmentParser() {
        super();
    }

    public static BrandAssortmentParser getInstance() {
        if (instance == null) {
            instance = new BrandAssortmentParser();
        }
        return instance;
    }

    /**
     * Never returns null, because the bean is created before the request is made; on an empty
     * reply or any exception the caller gets a bean whose fields stay unset, so check its status
     * rather than null.
     */
    public BrandAssortmentBean fetchBrandAssortment(String pageIndex, String pageSize) {
        String httpResult = null;
        BrandAssortmentBean brand = null;
        List mList = null;
        List<HttpAdapter> nameValuePairs = new ArrayList<HttpAdapter>();
        BrandAssortmentBean.BrandAssortment brandMall = null;
        ApiRequest apiRequest = new ApiRequest();
        nameValuePairs.add(new HttpAdapter("PageIndex", pageIndex));
        nameValuePairs.add(new HttpAdapter("PageSize", pageSize));
        // The endpoint is chosen by the code appended to the base URL, so the request and the
        // parsing below are tied to the "102" reply format.
        apiRequest.setUrl(MicroEarnApplication.apiUrl + "102");
        brand = new BrandAssortmentBean();
        try {
            httpResult = apiRequest.request(nameValuePairs);
            DebugLog.info(tag, "httpResult=" + httpResult);
            if (!TextUtils.isEmpty(httpResult)) {
                XmlPullParser xmlParser = Xml.newPullParser();
                xmlParser.setInput(new StringReader(httpResult));
                int evtType = xmlParser.getEventType();
                // next() at the bottom of the loop advances one event at a time until
                // END_DOCUMENT.
                while (evtType != XmlPullParser.END_DOCUMENT) {
                    switch (evtType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if (evtType == XmlPullParser.START_TAG) {
                                String tag = xmlParser.getName();
                                if (tag.equalsIgnoreCase("status")) {
                                    // nextText() reads the element's text and leaves the parser on
                                    // its END_TAG, and next() then skips past it, so leaf tags
                                    // such as status never reach the END_TAG case below.
                                    brand.setStatus(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("error")) {
                                    brand.setError(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("count")) {
                                    brand.setCount(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("list")) {
                                    // A fresh list is started at each list tag, so only items
                                    // after the last list tag end up in the bean.
                                    mList = new ArrayList();
                                } else if (tag.equalsIgnoreCase("item")) {
                                    // Items are inner-class instances bound to this bean, and each
                                    // item tag replaces the current one.
                                    brandMall = brand.new BrandAssortment();
                                } else if (tag.equalsIgnoreCase("id")) {
                                    // id, name and logo are written to the current item, so they
                                    // are expected only inside an item; before the first item tag
                                    // brandMall is still null.
                                    brandMall.setId(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("name")) {
                                    brandMall.setName(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("logo")) {
                                    brandMall.setLogo(xmlParser.nextText());
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            String tag = xmlParser.getName();
                            // An item joins the list only at its closing tag, and the list reaches
                            // the bean only at the closing list tag; a reply cut off before that
                            // tag leaves the bean's list unset.
                            if (tag.equalsIgnoreCase("item")) {
                                mList.add(brandMall);
                            } else if (tag.equalsIgnoreCase("list")) {
                                brand.setList(mList);
                            }
                            break;
                    }
                    evtType = xmlParser.next();
                }
            }
        } catch (Exception e) {
            // Request and parse errors are only printed, and the partly filled bean is returned.
            e.printStackTrace();
        }
        return brand;
    }

}
