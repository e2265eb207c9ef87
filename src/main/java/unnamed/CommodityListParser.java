/*
 * Fetches commodity data from two endpoints. fetchCommodityList sends paging, ordering, key, id, a
 * price range and a category to "502" and pull-parses the XML into a CommodityListBean. It uses
 * the same event walk as the brand parser: header fields, then a list of items filled tag by tag.
 * fetchCommodityMap sends the same filters plus Lng, Lat, Distance and a fixed AgentId to "512".
 * It passes the raw reply to MallXmlParser.parseShopListMap and does no parsing of its own. The
 * class is a lazily created singleton with no per-request fields.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Xml;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.HttpAdapter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 商品列表解析
 */
public class CommodityListParser {
    /**
     * Created on the first getInstance call and then shared by all callers.
     */
    private static CommodityListParser instance = null;
    private final String tag = getClass().getSimpleName();

    private CommodityListParser() {
        super();
    }

    public static CommodityListParser getInstance() {
        if (instance == null) {
            instance = new CommodityListParser();
        }
        return instance;
    }

    /**
     * Never returns null; the bean exists before the request, so a failed or empty call yields a
     * bean with unset fields.
     */
    public CommodityListBean fetchCommodityList(String page, String pageSize, String orderby, String key, String id,
                                                String minPrice, String maxPrice, String category) {
        String httpResult = null;
        CommodityListBean brand = null;
        List mList = null;
        List<HttpAdapter> nameValuePairs = new ArrayList<HttpAdapter>();
        CommodityListBean.CommodityBean brandMall = null;
        ApiRequest apiRequest = new ApiRequest();
        // Parameter names go out exactly as written, including "Pagesize" with a lower-case s,
        // which differs from the brand request's "PageSize"; null arguments are passed to
        // HttpAdapter unchanged.
        nameValuePairs.add(new HttpAdapter("Page", page));
        nameValuePairs.add(new HttpAdapter("Pagesize", pageSize));
        nameValuePairs.add(new HttpAdapter("OrderBy", orderby));
        nameValuePairs.add(new HttpAdapter("Key", key));
        nameValuePairs.add(new HttpAdapter("Id", id));
        nameValuePairs.add(new HttpAdapter("MinPrice", minPrice));
        nameValuePairs.add(new HttpAdapter("MaxPrice", maxPrice));
        nameValuePairs.add(new HttpAdapter("Category", category));
        // The "502" endpoint returns the item fields read below: id, name, price, portrait, sells
        // and grade.
        apiRequest.setUrl(MicroEarnApplication.apiUrl + "502");
        brand = new CommodityListBean();
        try {
            httpResult = apiRequest.request(nameValuePairs);
            DebugLog.info(tag, httpResult);
            if (!TextUtils.isEmpty(httpResult)) {
                XmlPullParser xmlParser = Xml.newPullParser();
                xmlParser.setInput(new StringReader(httpResult));
                int evtType = xmlParser.getEventType();
                // The loop runs until END_DOCUMENT, and next() at its end moves forward one event.
                while (evtType != XmlPullParser.END_DOCUMENT) {
                    switch (evtType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if (evtType == XmlPullParser.START_TAG) {
                                String tag = xmlParser.getName();
                                if (tag.equalsIgnoreCase("status")) {
                                    // nextText() leaves the parser on the element's END_TAG, and
                                    // next() skips it, so these leaf tags are never seen by the
                                    // END_TAG branch.
                                    brand.setStatus(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("error")) {
                                    brand.setError(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("count")) {
                                    brand.setCount(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("list")) {
                                    // Each list tag starts a new list and drops any items gathered
                                    // before it.
                                    mList = new ArrayList();
                                } else if (tag.equalsIgnoreCase("item")) {
                                    // A new item, bound to this bean as an inner-class instance,
                                    // becomes the target for the field tags that follow.
                                    brandMall = brand.new CommodityBean();
                                } else if (tag.equalsIgnoreCase("id")) {
                                    // Field tags are applied to the current item, so they must
                                    // appear inside an item; before the first one brandMall is
                                    // null.
                                    brandMall.setId(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("name")) {
                                    brandMall.setName(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("price")) {
                                    // Price, sells and grade are kept as the raw text strings;
                                    // nothing here converts them to numbers.
                                    brandMall.setPrice(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("portrait")) {
                                    brandMall.setPortrait(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("sells")) {
                                    brandMall.setSells(xmlParser.nextText());
                                } else if (tag.equalsIgnoreCase("grade")) {
                                    brandMall.setGrade(xmlParser.nextText());
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            String tag = xmlParser.getName();
                            // The item is added only when it closes, and the list is handed to the
                            // bean only when the list closes.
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
            // Exceptions are printed, and the bean built so far is still returned.
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * Unlike fetchCommodityList, this returns null when the reply is empty or when the request or
     * parse throws; the map's keys and values come from MallXmlParser.parseShopListMap.
     */
    public Map fetchCommodityMap(String page, String pageSize, String orderby, String key, String id,
                                                String minPrice, String maxPrice, String category,
                                                String lng, String lat, String distance) {
        String httpResult = null;
        Map map = null;
        List<HttpAdapter> nameValuePairs = new ArrayList<HttpAdapter>();
        ApiRequest apiRequest = new ApiRequest();
        nameValuePairs.add(new HttpAdapter("Page", page));
        nameValuePairs.add(new HttpAdapter("Pagesize", pageSize));
        nameValuePairs.add(new HttpAdapter("OrderBy", orderby));
        nameValuePairs.add(new HttpAdapter("Key", key));
        nameValuePairs.add(new HttpAdapter("Id", id));
        nameValuePairs.add(new HttpAdapter("MinPrice", minPrice));
        nameValuePairs.add(new HttpAdapter("MaxPrice", maxPrice));
        nameValuePairs.add(new HttpAdapter("Category", category));
        // Location filters are sent as strings in the form the caller supplies; nothing here
        // checks or converts them.
        nameValuePairs.add(new HttpAdapter("Lng", lng));
        nameValuePairs.add(new HttpAdapter("Lat", lat));
        nameValuePairs.add(new HttpAdapter("Distance", distance));
        // AgentId is a fixed value sent on every call; no parameter can change it.
        nameValuePairs.add(new HttpAdapter("AgentId", "10000117"));
        apiRequest.setUrl(MicroEarnApplication.apiUrl + "512");
        try {
            httpResult = apiRequest.request(nameValuePairs);
            DebugLog.info(tag, httpResult);
            if (!TextUtils.isEmpty(httpResult)) {
                // The map is built only from a non-empty reply, so an empty response leaves the
                // result null.
                map = MallXmlParser.parseShopListMap(httpResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
