/*
 * Fetches one page of orders from the server and turns the reply into an OrderBean. queryOrders
 * sends Page, Pagesize and Status to the API URL with 702 appended, then walks the reply as XML.
 * The text of a count element becomes the bean's count, and the text of an orders element is
 * parsed as a JSON array of orders, each with its goods. A lazily created singleton holds
 * lastResponse, the most recent raw reply.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Xml;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.HttpAdapter;
import com.fenvero.microearn.entity.Order;
import com.fenvero.microearn.entity.OrderBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class OrderManager {

    private final String tag = "OrderManager";
    private String lastResponse="";
    private static OrderManager mInstance=null;

    private OrderManager() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object, so all callers
     * share lastResponse.
     */
    public static OrderManager getInstance() {
        if (mInstance==null){
            mInstance=new OrderManager();
        }
        return mInstance;
    }

    /**
     * Returns a bean, never null. On an empty reply nothing is set on it; on any exception the
     * fields filled so far are kept. The order list is attached only after every array entry
     * parses, so one bad order leaves no list while count may already be set.
     */
    public OrderBean queryOrders(String pPage,String pPageSize, String pStatus) {
        List<HttpAdapter> params = new ArrayList<HttpAdapter>();
        ApiRequest request = new ApiRequest();
        params.add(new HttpAdapter("Page",pPage));
        // Spelled Pagesize with a lower-case s, unlike the PageSize key in ApiRequests; it is sent
        // as written.
        params.add(new HttpAdapter("Pagesize",pPageSize));
        params.add(new HttpAdapter("Status",pStatus));
        request.setUrl(MicroEarnApplication.apiUrl +"702");
        OrderBean orderBean = new OrderBean();
        List<Order> orders = new ArrayList<>();
        try {
            // Overwrites the shared lastResponse and logs the full reply.
            lastResponse = request.request( params);
            DebugLog.info("OrderManager", "httpResult=" + lastResponse);

            if (!TextUtils.isEmpty(lastResponse)) {

                XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
                parser.setInput(new StringReader(lastResponse)); //设置输入流

                int eventType = parser.getEventType();
                while (eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case org.xmlpull.v1.XmlPullParser.START_DOCUMENT:

                            break;
                        case org.xmlpull.v1.XmlPullParser.START_TAG:

                            if (eventType == org.xmlpull.v1.XmlPullParser.START_TAG) {
                                String nodeName = parser.getName();
                                // Tag names are matched case-insensitively, so Count and COUNT
                                // both match.
                                if (nodeName.equalsIgnoreCase("count")) {
                                    String content = parser.nextText();
                                    orderBean.setCount(content);
                                }
                                if (nodeName.equalsIgnoreCase("orders")) {
                                    // The element text must be a JSON array; getJSONArray and
                                    // getJSONObject throw when goods or order is missing, which
                                    // ends the whole parse.
                                    String like1 = parser.nextText();
                                    JSONArray array = new JSONArray(like1);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        JSONArray goods = obj.getJSONArray("goods");
                                        Order t = new Order();
                                        List<Order.Goods> orderGoods = new ArrayList<>();
                                        for (int j = 0; j < goods.length(); j++) {
                                            JSONObject goodsJson = goods.getJSONObject(j);
                                            // Goods is an inner class of Order, so each one is
                                            // created through the enclosing order t.
                                            Order.Goods good = Objects.requireNonNull(t).new Goods();

                                            // getDouble() throws on a missing Amount, and %.2f needs a
                                            // floating-point value, e.g. 12.5 gives "12.50". The
                                            // default locale sets the decimal separator.
                                            good.setAmount(String.format("%.2f", goodsJson.getDouble("Amount")));
                                            // Through the opt getters, missing text fields become
                                            // empty strings and missing integers become 0, unlike
                                            // Amount above.
                                            good.setId(goodsJson.optString("Id"));
                                            good.setName(goodsJson.optString("Name"));
                                            good.setNo(goodsJson.optString("No"));
                                            good.setOrderId(goodsJson.optString("OrderID"));
                                            good.setPID(goodsJson.optInt("PID"));
                                            good.setPortrait(goodsJson.optString("Portrait"));
                                            good.setPrice(String.format("%.2f", goodsJson.opt("Price")));
                                            good.setQuantity(goodsJson.optInt("Quantity"));
                                            good.setSKU(goodsJson.optString("SKU"));
                                            good.setUID(goodsJson.optString("UID"));
                                            good.setIsDenyAfSale(goodsJson.optInt("isDenyAfSale"));//是否禁止售后
                                            good.setIsAfterSales(goodsJson.optInt("isAfterSale"));//是否申请售后
                                            orderGoods.add(good);

                                        }
                                        JSONObject order = obj.getJSONObject("order");
                                        // Order Amount also uses getDouble and throws when
                                        // missing. Date is read as Date(millis+hhmm): for
                                        // Date(123456+0800) group 1 is 123456, which Long.valueOf
                                        // parses before formatting; any other text makes
                                        // Long.valueOf throw.
                                        t.setAmount(String.format("%.2f", order.getDouble("Amount")));
                                        //从 Date(毫秒数+时区) 格式中取出毫秒数
                                        t.setDate(AppUtils.formatTimestamp(Long.valueOf(AppUtils.extractGroup("Date\\((.*?)\\+\\d{4}\\)", order.optString("Date"), 1))));

                                        t.setId(order.optString("Id"));
                                        t.setNo(order.optString("No"));
                                        t.setStatus(order.optInt("Status"));
                                        // optDouble gives NaN when TransportAmount is missing.
                                        t.setTransportAmount(order.optDouble("TransportAmount"));
                                        t.setPaid(order.optBoolean("Paid"));
                                        t.setAgentId(order.optString("AgentID"));
                                        t.setAgentName(order.optString("AgentName"));
                                        t.setIsDenyAfSale(order.optInt("isDenyAfSale"));//是否禁止售后
                                        t.setIsAfterSales(order.optInt("isAfterSale"));//是否申请售后
                                        t.setGoodsList(orderGoods);
                                        orders.add(t);
                                    }
                                    orderBean.setOrderList(orders);
                                }

                            }
                            break;
                        case org.xmlpull.v1.XmlPullParser.END_TAG:


                            break;
                    }
                    // nextText leaves the parser on the element's end tag, so next() moves past it
                    // rather than reading the text again.
                    eventType = parser.next();
                }
            }
        } catch (Exception ex) {
            // Network, XML and JSON failures all end here; the partly filled bean is still
            // returned below.
            ex.printStackTrace();
        }
        return orderBean;
    }



}
