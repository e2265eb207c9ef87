/*
 * Turns the XML response texts of a mall server into result objects, one static method per kind of
 * response. Each call builds a fresh reader from newSafeReader and parses the string with dom4j.
 * It then copies status and error from the root's global element, and only when status is exactly
 * "1" does it walk body, either one item or the item children of body/list. Child element texts
 * are copied verbatim into setters as strings, with few exceptions. The class holds no fields, so
 * calls share no state and need no order; failures surface as DocumentException or runtime
 * exceptions, except in parseShopListMap, which returns null.
 */
package unnamed;

import com.fenvero.microearn.entity.AdviceStatus;
import com.fenvero.microearn.entity.CategoriesWithGlobal;
import com.fenvero.microearn.entity.CommodityAttributeBean;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.CommodityListBean.CommodityBean;
import com.fenvero.microearn.entity.FileUpload;
import com.fenvero.microearn.entity.FirstPageImags;
import com.fenvero.microearn.entity.Franchisee;
import com.fenvero.microearn.entity.Franchiseesub;
import com.fenvero.microearn.entity.Member;
import com.fenvero.microearn.entity.MemberWithGlobal;
import com.fenvero.microearn.entity.NearShop;
import com.fenvero.microearn.entity.NearShopListBean;
import com.fenvero.microearn.entity.OrderPayData;
import com.fenvero.microearn.entity.OrderPayDataWithGlobal;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.ValidateCode;
import com.fenvero.microearn.entity.Version;
import com.fenvero.microearn.entity.VersionWithGlobal;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;
import com.fenvero.microearn.entity.mall.Commodity;
import com.fenvero.microearn.entity.mall.CommodityComment;
import com.fenvero.microearn.entity.mall.CommodityCommentWithGlobal;
import com.fenvero.microearn.entity.mall.CommodityListWithGlobal;
import com.fenvero.microearn.entity.mall.CommodityPictureText;
import com.fenvero.microearn.entity.mall.CommodityPictureTextWithGlobal;
import com.fenvero.microearn.entity.mall.Favorite;
import com.fenvero.microearn.entity.mall.FavoriteListWithGlobal;
import com.fenvero.microearn.entity.mall.LogForDetails;
import com.fenvero.microearn.entity.mall.LogsForDetailItem;
import com.fenvero.microearn.entity.mall.OrderAfterSale;
import com.fenvero.microearn.entity.mall.OrderAfterSaleListWithGlobal;
import com.fenvero.microearn.entity.mall.OrderLast;
import com.fenvero.microearn.entity.mall.OrderLastWhithGlobal;
import com.fenvero.microearn.entity.mall.OrderPostAddress;
import com.fenvero.microearn.entity.mall.OrderPostAddressWithGlobal;
import com.fenvero.microearn.entity.mall.OrderSubmitResult;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

/**
 * Holds only static methods, so there is no instance to create or configure. Every public method
 * follows the same shape: read global, gate on status, then map body children onto an entity.
 */
public class MallXmlParser {

    // 不加载外部实体，避免 XXE
    private static SAXReader newSafeReader() {
        // A new reader is built for every parse, so the resolver setting below applies to each
        // call and no reader object is ever shared between methods or threads.
        SAXReader reader = new SAXReader();
        // Every external entity or DTD lookup is answered with an empty input, so the parser reads
        // nothing from the publicId or systemId and such a reference expands to no text. Without
        // this the reader would try to load whatever the document declares.
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return reader;
    }

    /**
     * Maps each body/list/item into an OrderLast and attaches the list to the result only when
     * status is "1"; on any other status the result carries just status and error.
     */
    public static OrderLastWhithGlobal parseOrderLastList(String xmlText) throws DocumentException {
        OrderLastWhithGlobal orderLastWhithGlobal = new OrderLastWhithGlobal();
        // read throws DocumentException for text that is not well-formed XML. A null xmlText fails
        // before that, because the StringReader constructor rejects null with a
        // NullPointerException.
        Document document = newSafeReader().read(new StringReader(xmlText));
        Element root = document.getRootElement();
        // root.element returns null when there is no global child, so the chained call throws
        // NullPointerException. elementText returns null for a missing status child, which then
        // simply fails the check below.
        String status = root.element("global").elementText("status");
        orderLastWhithGlobal.setStatus(status);
        orderLastWhithGlobal.setError(root.element("global").elementText("error"));
        // The literal comes first, so a null status is handled as failure rather than throwing.
        // The match is exact and untrimmed: "1" reads the body, while "0", null or " 1" with a
        // leading space all skip it.
        if ("1".equals(status)) {
            Element body = root.element("body");
            // elementIterator visits only the direct children named item, in document order; other
            // children of list are ignored. A missing body or list element throws
            // NullPointerException here.
            Iterator<Element> orders = body.element("list").elementIterator("item");
            List<OrderLast> lastList = new ArrayList<>();
            while (orders.hasNext()) {
                Element order = orders.next();
                OrderLast orderLast = new OrderLast();
                // Each setter receives the child's text as-is; a missing child gives null for that
                // field, and no default or trimming is applied.
                orderLast.setPid(order.elementText("pid"));
                orderLast.setNo(order.elementText("no"));
                orderLast.setId(order.elementText("id"));
                orderLast.setName(order.elementText("name"));
                orderLast.setQuantity(order.elementText("quantity"));
                orderLast.setPrice(order.elementText("price"));
                orderLast.setAmount(order.elementText("amount"));
                orderLast.setSku(order.elementText("sku"));
                orderLast.setUid(order.elementText("uid"));
                orderLast.setPortrait(order.elementText("portrait"));
                orderLast.setOrderid(order.elementText("orderid"));
                orderLast.setAgent(order.elementText("agent"));
                orderLast.setAgentname(order.elementText("agentname"));
                orderLast.setSkuid(order.elementText("skuid"));
                lastList.add(orderLast);
            }
            // The list is attached even when it holds no items, so a success with an empty list
            // yields an empty list rather than leaving the field unset.
            orderLastWhithGlobal.setOrderLastes(lastList);
        }
        return orderLastWhithGlobal;
    }

    /**
     * 解析收藏数据
     */
    public static FavoriteListWithGlobal parseFavoriteList(String favoriteXml) throws DocumentException {
        // Same global-then-body flow as the other list parsers, with an extra count value taken
        // from body.
        FavoriteListWithGlobal favoriteListWithGlobal = new FavoriteListWithGlobal();
        Document document = newSafeReader().read(new StringReader(favoriteXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        favoriteListWithGlobal.setStatus(status);
        favoriteListWithGlobal.setError(root.element("global").elementText("error"));

        if ("1".equals(status)) {
            Element body = root.element("body");
            // count is copied as the server's text and is never compared with the number of item
            // elements actually read, so the two can differ.
            String count = body.elementText("count");
            favoriteListWithGlobal.setCount(count);
            @SuppressWarnings("unchecked")
            Iterator<Element> itemIter = body.element("list").elementIterator("item");
            List<Favorite> favorites = new ArrayList<Favorite>();
            // The element variable lives outside the loop and is reassigned on each pass, but a
            // new Favorite is built per item, so list entries never share an object.
            Element item = null;
            while (itemIter.hasNext()) {
                item = itemIter.next();
                Favorite favorite = new Favorite();
                favorite.setId(item.elementText("id"));
                favorite.setUserid(item.elementText("userid"));
                favorite.setOid(item.elementText("oid"));
                favorite.setName(item.elementText("name"));
                favorite.setCategory(item.elementText("category"));
                // The date field is filled from a child named "data", not "date"; a response that
                // uses <date> leaves this field null.
                favorite.setDate(item.elementText("data"));
                favorite.setLogo(item.elementText("logo"));
                favorite.setPrice(item.elementText("price"));
                favorites.add(favorite);
            }
            favoriteListWithGlobal.setFavorites(favorites);
        }
        return favoriteListWithGlobal;
    }

    /**
     * 解析商品数据
     */
    public static CommodityListWithGlobal parseCommodityList(String commodityXml) throws DocumentException {
        // Builds the commodity list result; fields stay strings, so price and sells are not
        // validated as numbers here.
        CommodityListWithGlobal commodityListWithGlobal = new CommodityListWithGlobal();
        Document document = newSafeReader().read(new StringReader(commodityXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        commodityListWithGlobal.setStatus(status);
        commodityListWithGlobal.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            // count, like every body field, is only read after the status check, so a failed
            // response never touches body.
            commodityListWithGlobal.setCount(body.elementText("count"));
            @SuppressWarnings("unchecked")
            Iterator<Element> itemIterator = body.element("list").elementIterator("item");
            List<Commodity> commodityList = new ArrayList<>();
            while (itemIterator.hasNext()) {
                Element item = itemIterator.next();
                Commodity commodity = new Commodity();
                commodity.setId(item.elementText("id"));
                commodity.setName(item.elementText("name"));
                commodity.setPrice(item.elementText("price"));
                commodity.setPortrait(item.elementText("portrait"));
                commodity.setSells(item.elementText("sells"));
                commodity.setGrade(item.elementText("grade"));
                commodityList.add(commodity);
            }
            commodityListWithGlobal.setCommoditys(commodityList);
        }
        return commodityListWithGlobal;
    }

    /**
     * 获取账号验证码结果解析
     */
    public static ValidateCode parseValidateCode(String validCodeXml) throws DocumentException {
        // Result holds just the global fields plus one code value when the request succeeded.
        ValidateCode validateCode = new ValidateCode();
        Document document = newSafeReader().read(new StringReader(validCodeXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        validateCode.setStatus(status);
        validateCode.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            // The code sits directly under body with no item wrapper, unlike the single-record
            // parsers that read body/item.
            validateCode.setCode(body.elementText("code"));
        }
        return validateCode;
    }

    /**
     * 获取商品评论解析
     */
    public static CommodityCommentWithGlobal parseCommodityCommentList(String commentXml) throws DocumentException {
        // Collects every comment item under body/list, along with the total count the server
        // reports.
        CommodityCommentWithGlobal commodityCommentWithGlobal = new CommodityCommentWithGlobal();
        Document document = newSafeReader().read(new StringReader(commentXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        commodityCommentWithGlobal.setStatus(status);
        commodityCommentWithGlobal.setError(root.element("global").elementText("error"));

        if ("1".equals(status)) {
            Element body = root.element("body");
            // A missing count child gives null, while a missing list child throws
            // NullPointerException at the next line.
            commodityCommentWithGlobal.setCount(body.elementText("count"));
            @SuppressWarnings("unchecked")
            Iterator<Element> itemIter = body.element("list").elementIterator("item");
            List<CommodityComment> commentList = new ArrayList<CommodityComment>();
            while (itemIter.hasNext()) {
                Element item = itemIter.next();
                CommodityComment commodityComment = new CommodityComment();
                commodityComment.setPid(item.elementText("pid"));
                commodityComment.setProname(item.elementText("proname"));
                commodityComment.setUsername(item.elementText("username"));
                commodityComment.setScores(item.elementText("scores"));
                commodityComment.setAgrees(item.elementText("agrees"));
                commodityComment.setAgainst(item.elementText("against"));
                commodityComment.setRemark(item.elementText("remark"));
                // The comment's date comes from a child named "data", matching the favorite
                // parser's naming.
                commodityComment.setData(item.elementText("data"));
                commentList.add(commodityComment);
            }
            commodityCommentWithGlobal.setComments(commentList);
        }
        return commodityCommentWithGlobal;
    }

    /**
     * 获取会员信息的解析
     */
    public static MemberWithGlobal parseMember(String memberXml) throws DocumentException {
        // Parses a single-record response: body holds one item element describing the member,
        // including the order counters shown next to the profile fields.
        MemberWithGlobal memberWithGlobal = new MemberWithGlobal();
        Document document = newSafeReader().read(new StringReader(memberXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        memberWithGlobal.setStatus(status);
        memberWithGlobal.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            // element returns the first child named item; any further item elements are ignored.
            // If body has no item, the first setter below throws NullPointerException.
            Element item = body.element("item");
            Member member = new Member();
            member.setId(item.elementText("id"));
            member.setName(item.elementText("name"));
            member.setSex(item.elementText("sex"));
            member.setMobile(item.elementText("mobile"));
            member.setPortrait(item.elementText("portrait"));
            member.setIntegral(item.elementText("integral"));
            member.setAmount(item.elementText("amount"));
            member.setGrade(item.elementText("grade"));
            member.setCreatetime(item.elementText("createtime"));
            member.setWaitpay(item.elementText("waitpay"));
            member.setWaitingdelivery(item.elementText("waitingdelivery"));
            member.setDelivered(item.elementText("delivered"));
            member.setWaitevel(item.elementText("waitevel"));
            member.setExchange(item.elementText("exchange"));
            memberWithGlobal.setMember(member);
        }
        return memberWithGlobal;
    }

    /**
     * 获取版本信息的解析
     */
    public static VersionWithGlobal parseVersion(String versionXml) throws DocumentException {
        // Same single-record shape as parseMember, reading version fields from body/item.
        VersionWithGlobal versionWithGlobal = new VersionWithGlobal();
        Document document = newSafeReader().read(new StringReader(versionXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        versionWithGlobal.setStatus(status);
        versionWithGlobal.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            Element item = body.element("item");
            Version version = new Version();
            version.setId(item.elementText("id"));
            version.setVercode(item.elementText("vercode"));
            // The download URL is stored as plain text; nothing here checks its form.
            version.setDownloadurl(item.elementText("downloadurl"));
            version.setUpdaterecord(item.elementText("updaterecord"));
            version.setIssuetime(item.elementText("issuetime"));
            version.setType(item.elementText("type"));
            versionWithGlobal.setVersion(version);
        }
        return versionWithGlobal;
    }

    /**
     * 获取商品图文描述解析
     */
    public static CommodityPictureTextWithGlobal parseCommodityPictureText(String pictureTextXml) throws DocumentException {
        // Reads one picture-text record from body/item holding an id and its content.
        CommodityPictureTextWithGlobal commodityPictureTextWithGlobal = new CommodityPictureTextWithGlobal();
        Document document = newSafeReader().read(new StringReader(pictureTextXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        commodityPictureTextWithGlobal.setStatus(status);
        commodityPictureTextWithGlobal.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            Element item = body.element("item");
            CommodityPictureText commodityPictureText = new CommodityPictureText();
            commodityPictureText.setId(item.elementText("id"));
            commodityPictureText.setContent(item.elementText("content"));
            commodityPictureTextWithGlobal.setPictureText(commodityPictureText);
        }
        return commodityPictureTextWithGlobal;
    }

    /**
     * 获取订单支付信息解析
     */
    public static OrderPayDataWithGlobal parseOrderPayData(String orderPayDataXml) throws DocumentException {
        // Copies payment fields from body/item into one OrderPayData; amount stays a string
        // exactly as sent.
        OrderPayDataWithGlobal orderPayDataWithGlobal = new OrderPayDataWithGlobal();
        Document document = newSafeReader().read(new StringReader(orderPayDataXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        orderPayDataWithGlobal.setStatus(status);
        orderPayDataWithGlobal.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            Element item = body.element("item");
            OrderPayData orderPayData = new OrderPayData();
            orderPayData.setOrderno(item.elementText("orderno"));
            orderPayData.setAmount(item.elementText("amount"));
            orderPayData.setSubject(item.elementText("subject"));
            orderPayData.setRemark(item.elementText("remark"));
            orderPayData.setNotifyurl(item.elementText("notifyurl"));
            orderPayData.setReturnurl(item.elementText("returnurl"));
            orderPayDataWithGlobal.setOrderPayData(orderPayData);
        }
        return orderPayDataWithGlobal;
    }

    /**
     * 获取店铺列表
     */
    public static AgentListWithGlobal parseAgentList(String agentListXml) throws DocumentException {
        // Builds one Agent per body/list/item; the single-shop parser parseAgent fills a different
        // set of Agent fields from the same entity type.
        AgentListWithGlobal agentListWithGlobal = new AgentListWithGlobal();
        Document document = newSafeReader().read(new StringReader(agentListXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        agentListWithGlobal.setStatus(status);
        agentListWithGlobal.setError((root.element("global").elementText("error")));
        if ("1".equals(status)) {
            Element body = root.element("body");
            Iterator<Element> item = body.element("list").elementIterator("item");
            List<Agent> agentList = new ArrayList<>();
            while (item.hasNext()) {
                Element agentXml = item.next();
                Agent agent = new Agent();
                // The agent id is filled from the child named "userid", since these list items
                // carry no id child.
                agent.setId(agentXml.elementText("userid"));
                agent.setName(agentXml.elementText("name"));
                agent.setCreateTime(agentXml.elementText("createtime"));
                agent.setRegion(agentXml.elementText("region"));
                agent.setAddr(agentXml.elementText("addr"));
                agent.setTelphone(agentXml.elementText("telphone"));
                // distance, longitude and latitude are kept as text, so any numeric handling is
                // left to whoever reads the Agent.
                agent.setDistance(agentXml.elementText("distance"));
                agent.setLongitude(agentXml.elementText("longitude"));
                agent.setLatitude(agentXml.elementText("latitude"));
                agent.setLogo(agentXml.elementText("logo"));
                agent.setServices(agentXml.elementText("services"));
                // bhstart and bhend are mapped to the bhStart and bhEnd fields unchanged.
                agent.setBhStart(agentXml.elementText("bhstart"));
                agent.setBhEnd(agentXml.elementText("bhend"));
                agent.setAmount(agentXml.elementText("amount"));
                agentList.add(agent);
            }
            agentListWithGlobal.setAgents(agentList);
        }
        return agentListWithGlobal;
    }

    /**
     * 获取店铺信息
     */
    public static AgentWithGlobal parseAgent(String agentXml) throws DocumentException {
        // Reads one shop from body/item, including the favorite, product and new-product counts
        // that the list parser skips.
        AgentWithGlobal agentWithGlobal = new AgentWithGlobal();
        Document document = newSafeReader().read(new StringReader(agentXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        agentWithGlobal.setStatus(status);
        agentWithGlobal.setError((root.element("global").elementText("error")));
        if ("1".equals(status)) {
            Element body = root.element("body");
            Element item = body.element("item");
            Agent agent = new Agent();
            // The fields set here differ from parseAgentList: the three counts are read, while id,
            // region, phone and location are not.
            agent.setName(item.elementText("name"));
            agent.setCreateTime(item.elementText("createtime"));
            agent.setFavCount(item.elementText("favcount"));
            agent.setProCount(item.elementText("procount"));
            agent.setNewCount(item.elementText("newcount"));
            agent.setAddr(item.elementText("addr"));
            agent.setLogo(item.elementText("logo"));
            agent.setBhStart(item.elementText("bhstart"));
            agent.setBhEnd(item.elementText("bhend"));
            agentWithGlobal.setAgent(agent);
        }
        return agentWithGlobal;
    }

    /**
     * 获取订单提交结果
     */
    public static OrderSubmitResult parseOrderSubmitResult(String orderSubmitResultXml) throws DocumentException {
        // Yields the global fields plus the id of the submitted order when status is "1".
        OrderSubmitResult orderSubmitResult = new OrderSubmitResult();
        Document document = newSafeReader().read(new StringReader(orderSubmitResultXml));

        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        orderSubmitResult.setStatus(status);
        orderSubmitResult.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            // XML names are case-sensitive, so only a child spelled exactly "Id" is read; a
            // lowercase <id> would leave the id null.
            orderSubmitResult.setId(body.elementText("Id"));
        }
        return orderSubmitResult;
    }

    /**
     * 获得Global解析结果
     */
    public static ResponseGlobal parseResponseGlobal(String responseGlobalXml) throws DocumentException {
        // Reads only the global element and ignores any body, so it fits responses whose outcome
        // is fully described by global.
        ResponseGlobal responseGlobal = new ResponseGlobal();
        Document document = newSafeReader().read(new StringReader(responseGlobalXml));
        Element root = document.getRootElement();
        // status is read outside any try block, so a document without a global element throws
        // NullPointerException here before the optional fields are reached.
        responseGlobal.setStatus(root.element("global").elementText("status"));
        try {
            // elementText yields null for an absent child, so a response lacking error, text or
            // token leaves that field null.
            responseGlobal.setError(root.element("global").elementText("error"));
        } catch (Exception e) {
            DebugLog.debug("MallXmlParser", "global中无error节点！");
        }
        try {
            responseGlobal.setText(root.element("global").elementText("text"));
        } catch (Exception e) {
            DebugLog.debug("MallXmlParser", "global中无text节点！");
        }
        try {
            responseGlobal.setToken(root.element("global").elementText("token"));
        } catch (Exception e) {
            DebugLog.debug("MallXmlParser", "global中无token节点！");
        }
        return responseGlobal;
    }

    /**
     * 解析日志详情
     */
    public static LogForDetails parseLogForDetails(String logForDetails) throws DocumentException {
        // The full raw response text goes to DebugLog before parsing, including when the text
        // later fails to parse.
        DebugLog.debug("MallXmlParser", logForDetails);
        Document document = newSafeReader().read(new StringReader(logForDetails));
        Element root = document.getRootElement();
        LogForDetails logs = new LogForDetails();
        // Unlike the other methods, status is converted with Integer.parseInt, so a missing or
        // non-numeric status throws NumberFormatException. It is also looser: "01" parses to 1 and
        // reads the body, where the string check elsewhere would reject it.
        logs.setStatus(Integer.parseInt(root.element("global").elementText("status")));
        logs.setError(root.element("global").elementText("error"));
        if (logs.getStatus() == 1) {
            Element body = root.element("body");
            @SuppressWarnings("unchecked")
            List<Element> items = body.element("list").elements("item");
            List<LogsForDetailItem> logsForDetailItems = new ArrayList<>();
            for (Element element : items) {
                LogsForDetailItem item = new LogsForDetailItem();
                // The texts are first gathered into locals so the numeric ones can be converted
                // before being stored.
                String id, operatorid, operatorname, logstype, asid, logscontext, createdate, prestatus, nowstatus, issystem;
                id = element.elementText("id");
                operatorid = element.elementText("operatorid");
                operatorname = element.elementText("operatorname");
                logstype = element.elementText("logstype");
                asid = element.elementText("asid");
                logscontext = element.elementText("logscontext");
                createdate = element.elementText("createdate");
                prestatus = element.elementText("prestatus");
                nowstatus = element.elementText("nowstatus");
                issystem = element.elementText("issystem");
                // id, operatorid, logstype, asid and issystem must each be integer text; a missing
                // or malformed one, such as "12a", throws NumberFormatException and aborts the
                // whole parse with no partial result.
                item.setID(Integer.parseInt(id));
                item.setOperatorID(Integer.parseInt(operatorid));
                item.setOperatorname(operatorname);
                item.setLogsType(Integer.parseInt(logstype));
                item.setAsID(Integer.parseInt(asid));
                item.setLogsContext(logscontext);
                item.setCreateDate(createdate);
                // prestatus and nowstatus stay as strings, unlike the integer fields above.
                item.setPrestatus(prestatus);
                item.setNowStatus(nowstatus);
                item.setIsSystem(Integer.parseInt(issystem));
                logsForDetailItems.add(item);
            }
            logs.setLogsItem(logsForDetailItems);
        }
        return logs;
    }

    /**
     * 返回收货地址解析结果
     */
    public static OrderPostAddressWithGlobal parseOrderPostAddressList(String orderPostAddressList) throws DocumentException {
        // Builds the list of delivery addresses from body/list/item.
        OrderPostAddressWithGlobal orderPostAddressWithGlobal = new OrderPostAddressWithGlobal();
        Document document = newSafeReader().read(new StringReader(orderPostAddressList));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        orderPostAddressWithGlobal.setStatus(status);
        orderPostAddressWithGlobal.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            Iterator<Element> items = body.element("list").elementIterator("item");
            List<OrderPostAddress> orderPostAddresses = new ArrayList<>();
            while (items.hasNext()) {
                Element item = items.next();
                OrderPostAddress orderPostAddress = new OrderPostAddress();
                orderPostAddress.setId(item.elementText("id"));
                orderPostAddress.setCityId(item.elementText("cityid"));
                orderPostAddress.setCityName(item.elementText("cityname"));
                // The city parent route fields are copied as single strings; any splitting into
                // separate levels is not done here.
                orderPostAddress.setCityParentIdRoute(item.elementText("cityparentidroute"));
                orderPostAddress.setCityParentNameRoute(item.elementText("cityparentnameroute"));
                orderPostAddress.setAddress(item.elementText("address"));
                orderPostAddress.setPostcode(item.elementText("postcode"));
                orderPostAddress.setContact(item.elementText("contact"));
                orderPostAddress.setMobile(item.elementText("mobile"));
                orderPostAddress.setTelphone(item.elementText("telphone"));
                orderPostAddresses.add(orderPostAddress);
            }
            orderPostAddressWithGlobal.setAddresses(orderPostAddresses);
        }
        return orderPostAddressWithGlobal;
    }

    public static OrderAfterSaleListWithGlobal parseOrderAfterSaleList(String orderAfterSaleListXml) throws DocumentException {
        // Reads the after-sale records under body/list/item together with the total count.
        OrderAfterSaleListWithGlobal orderAfterSaleListWithGlobal = new OrderAfterSaleListWithGlobal();
        Document document = newSafeReader().read(new StringReader(orderAfterSaleListXml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        orderAfterSaleListWithGlobal.setStatus(status);
        orderAfterSaleListWithGlobal.setError((root.element("global").elementText("error")));
        if ("1".equals(status)) {
            Element body = root.element("body");
            // count is taken as text and not checked against the number of items parsed.
            orderAfterSaleListWithGlobal.setCount(body.elementText("count"));
            Iterator<Element> items = body.element("list").elementIterator("item");
            List<OrderAfterSale> orderAfterSaleList = new ArrayList<>();
            while (items.hasNext()) {
                Element item = items.next();
                OrderAfterSale one = new OrderAfterSale();
                one.setId(item.elementText("id"));
                one.setUserid(item.elementText("userid"));
                one.setAstype(item.elementText("astype"));
                one.setAsid(item.elementText("asid"));
                one.setContactname(item.elementText("contactname"));
                one.setContactphone(item.elementText("contactphone"));
                one.setProblemdesc(item.elementText("problemdesc"));
                one.setProblemimages(item.elementText("problemimages"));
                one.setExchangename(item.elementText("exchangename"));
                one.setExchangeaddress(item.elementText("exchangeaddress"));
                one.setExchangephone(item.elementText("exchangephone"));
                one.setProid(item.elementText("proid"));
                one.setProname(item.elementText("proname"));
                one.setProimage(item.elementText("proimage"));
                one.setProagent(item.elementText("proagent"));
                one.setProagentname(item.elementText("proagentname"));
                one.setOrdernumber(item.elementText("ordernumber"));
                one.setTransactionnumber(item.elementText("transactionnumber"));
                one.setReturnscount(item.elementText("returnscount"));
                // Child names keep their c_ and s_ prefixes and are matched exactly, so each
                // setter reads the child with the identical name.
                one.setC_returnstype(item.elementText("c_returnstype"));
                one.setS_returnstype(item.elementText("s_returnstype"));
                one.setS_returnstranprice(item.elementText("s_returnstranprice"));
                one.setS_indentureprice(item.elementText("s_indentureprice"));
                one.setS_paytranprice(item.elementText("s_paytranprice"));
                one.setC_isquality(item.elementText("c_isquality"));
                one.setProprice_paid(item.elementText("proprice_paid"));
                one.setProprice_initial(item.elementText("proprice_initial"));
                one.setIsallreturns(item.elementText("isallreturns"));
                // This is the record's own status child, separate from the global status that
                // gates the whole parse.
                one.setStatus(item.elementText("status"));
                one.setRefunded_allprice(item.elementText("refunded_allprice"));
                one.setRemarks(item.elementText("remarks"));
                one.setCreatedate(item.elementText("createdate"));
                one.setC_paycach_tranprice(item.elementText("c_paycach_tranprice"));
                one.setStatustext(item.elementText("statustext"));
                orderAfterSaleList.add(one);
            }
            orderAfterSaleListWithGlobal.setOrderAfterSales(orderAfterSaleList);
        }
        return orderAfterSaleListWithGlobal;
    }

    public static AdviceStatus parseAdviceStatus(String xml) throws DocumentException {
        // Reads only status and error from global with no status check, so a body in the response
        // is never examined.
        AdviceStatus adviceStatus = new AdviceStatus();
        Document document = newSafeReader().read(new StringReader(xml));
        Element root = document.getRootElement();
        adviceStatus.setStatus(root.element("global").elementText("status"));
        adviceStatus.setError(root.element("global").elementText("error"));
        return adviceStatus;
    }

    public static Franchisee parseFranchisee (String xml)throws DocumentException{
        // Produces a status, an error and, on success, the sub-entries of body/list as
        // Franchiseesub objects.
        Franchisee franchisee = new Franchisee();
        // The list is created before parsing but attached only inside the success branch, so on
        // failure the result's sub-list is left unset by this method.
        List<Franchiseesub> list =  new ArrayList<Franchiseesub>();

        Document document = newSafeReader().read(new StringReader(xml));
        Element root = document.getRootElement();
        String status = root.element("global").elementText("status");
        franchisee.setStatus(status);
        franchisee.setError(root.element("global").elementText("error"));

        if("1".equals(status)){
            Element getsubList=root.element("body").element("list");
            Iterator<Element> iterator = getsubList.elementIterator("item");
            Franchiseesub franchiseesub =null;
            while (iterator.hasNext()){
                Element item=iterator.next();
                franchiseesub=new Franchiseesub();
                franchiseesub.setChild(item.elementText("child"));
                franchiseesub.setId(item.elementText("id"));
                franchiseesub.setName(item.elementText("name"));
                // The icon field is filled from a child named "ico".
                franchiseesub.setIcon(item.elementText("ico"));
                list.add(franchiseesub);
            }
            franchisee.setGetSubList(list);
        }
        return franchisee;
    }


    /**
     * Returns a raw Map holding a single entry: key "commodity" for body type 1, key "nearshop"
     * for type 2. It returns null for a non-"1" status, any other type, or any exception.
     */
    public static Map parseShopListMap (String xml){
        try{
            // The map stays null until a recognised type is found, so only the two known cases
            // ever produce a map.
            Map<String, Object> shopMap = null;
            Document document = newSafeReader().read(new StringReader(xml));
            Element root = document.getRootElement();
            String status = root.element("global").elementText("status");
            String error = root.element("global").elementText("error");
            if("1".equals(status)){
                String count =null;
                // type and count are read from body only after status matched "1"; count is passed
                // to whichever list bean gets built.
                String type = root.element("body").elementText("type");
                count = root.element("body").elementText("count");
                // 根据商品类型生成不同的商品
                switch (Integer.parseInt(type)) {
                    case 1: // 商品
                        shopMap = new HashMap<>();
                        List<CommodityBean> mPlatformShop = new ArrayList<>();
                        Element parent = root.element("body").element("list");
                        Iterator<Element> iterator = parent.elementIterator("item");
                        while (iterator.hasNext()) {
                            Element e = iterator.next();
                            // CommodityBean is an inner class, so each bean needs an enclosing
                            // instance; a throwaway CommodityListBean is created per item,
                            // separate from the bean list built after the loop.
                            CommodityBean bean = new CommodityListBean().new CommodityBean();
                            bean.setId(e.elementText("id"));
                            bean.setName(e.elementText("name"));
                            bean.setPortrait(e.elementText("portrait"));
                            bean.setPrice(e.elementText("price"));
                            bean.setSells(e.elementText("sells"));
                            bean.setGrade(e.elementText("grade"));
                            mPlatformShop.add(bean);
                        }
                        // The list bean also receives count, error and status, so a caller finds
                        // the global fields inside the map's value.
                        CommodityListBean commodityListBean = new CommodityListBean();
                        commodityListBean.setList(mPlatformShop);
                        commodityListBean.setCount(count);
                        commodityListBean.setError(error);
                        commodityListBean.setStatus(status);
                        shopMap.put("commodity", commodityListBean);
                        return shopMap;

                    case 2: // 附近门店
                        shopMap = new HashMap<>();
                        Element parentNearShop = root.element("body").element("list");
                        Iterator<Element> iteratorNearShop = parentNearShop.elementIterator("item");
                        List<NearShop> mNearShop = new ArrayList<>();
                        while (iteratorNearShop.hasNext()) {
                            Element e = iteratorNearShop.next();
                            NearShop bean = new NearShop();
                            // companyName comes from the child "name" and service from "services",
                            // so the bean's field names differ from the XML names.
                            bean.setCompanyName(e.elementText("name"));
                            bean.setCreateTime(e.elementText("createtime"));
                            bean.setUserId(e.elementText("userid"));
                            bean.setRegion(e.elementText("region"));
                            bean.setTelphone(e.elementText("telphone"));
                            bean.setDistance(e.elementText("distance"));
                            bean.setLongitude(e.elementText("longitude"));
                            bean.setLatitude(e.elementText("latitude"));
                            bean.setService(e.elementText("services"));
                            bean.setAmount(e.elementText("amount"));
                            bean.setAddr(e.elementText("addr"));
                            bean.setLogo(e.elementText("logo"));
                            bean.setBhstart(e.elementText("bhstart"));
                            bean.setBhend(e.elementText("bhend"));
                            mNearShop.add(bean);
                        }
                        NearShopListBean nearShopListBean = new NearShopListBean();
                        nearShopListBean.setCount(count);
                        nearShopListBean.setList(mNearShop);
                        nearShopListBean.setError(error);
                        nearShopListBean.setStatus(status);
                        // The nearby-shop list is stored under "nearshop", matching the shop
                        // fields parseAgentList reads from the same item layout.
                        shopMap.put("nearshop", nearShopListBean);
                        return shopMap;
                    default:
                        // A type other than 1 or 2 returns null, which the caller cannot tell
                        // apart from a parse failure.
                        return null;
                }

            }
        }catch (Exception e){
            // Every exception, including DocumentException, NullPointerException and
            // NumberFormatException, is printed and swallowed, so callers receive null instead of
            // a thrown error.
            e.printStackTrace();
        }
        // Reached when status is not "1" or after a caught exception.
        return null;
    }


    /**
     * 文件上传结果
     */
    public static FileUpload parseFileUpload(String xml) throws DocumentException {
        // Splits on status: success stores a URL, while any other status stores the error.
        FileUpload fileUpload = new FileUpload();
        Document document = newSafeReader().read(new StringReader(xml));
        Element root = document.getRootElement();
        // error is read only in the failure branch, so a successful result has no error set by
        // this method.
        String status = root.element("global").elementText("status");
        fileUpload.setStatus(status);
        if ("1".equals(status)) {
            // The URL is read from a direct child of the root element, not from body, so a
            // response that puts url inside body leaves it null.
            fileUpload.setUrl(root.elementText("url"));
        } else {
            fileUpload.setError(root.element("global").elementText("error"));
        }
        return fileUpload;
    }

    /**
     * 商品详情：body/sku、body/specs 为 JSON 文本，body/item 为商品信息
     */
    public static CommodityDetailBean parseCommodityDetail(String xml) throws DocumentException {
        // On success reads sku and specs from body and one commodity record from body/item;
        // otherwise only the global fields are set.
        CommodityDetailBean detailBean = new CommodityDetailBean();
        Element root = newSafeReader().read(new StringReader(xml)).getRootElement();
        String status = root.element("global").elementText("status");
        detailBean.setStatus(status);
        detailBean.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Element body = root.element("body");
            // sku and specs are stored as raw strings; no parsing of their contents happens in
            // this method.
            detailBean.setSku(body.elementText("sku"));
            detailBean.setSpecs(body.elementText("specs"));
            // Only the first item child is used; a missing item throws NullPointerException at the
            // setters below.
            Element item = body.element("item");
            CommodityDetailBean.Detail detail = new CommodityDetailBean.Detail();
            detail.setId(item.elementText("id"));
            detail.setName(item.elementText("name"));
            detail.setPortrait(item.elementText("portrait"));
            detail.setPhotos(item.elementText("photos"));
            detail.setSells(item.elementText("sells"));
            detail.setClassid(item.elementText("classid"));
            detail.setUrl(item.elementText("url"));
            detail.setUrlrewrite(item.elementText("urlrewrite"));
            detail.setGrade(item.elementText("grade"));
            detailBean.setDetail(detail);
        }
        return detailBean;
    }

    /**
     * 商品属性：body/attr 为 JSON 文本
     */
    public static CommodityAttributeBean parseCommodityAttribute(String xml) throws DocumentException {
        CommodityAttributeBean attributeBean = new CommodityAttributeBean();
        // Success stores the single attr text from body; nothing else in body is read.
        Element root = newSafeReader().read(new StringReader(xml)).getRootElement();
        String status = root.element("global").elementText("status");
        attributeBean.setStatus(status);
        attributeBean.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            attributeBean.setAttr(root.element("body").elementText("attr"));
        }
        return attributeBean;
    }

    /**
     * 商品分类：body/list/item{id,name,ico,child}
     */
    public static CategoriesWithGlobal parseCategories(String xml) throws DocumentException {
        CategoriesWithGlobal categoriesWithGlobal = new CategoriesWithGlobal();
        // Builds the category list from body/list/item; child is kept as text and not parsed into
        // nested categories.
        Element root = newSafeReader().read(new StringReader(xml)).getRootElement();
        String status = root.element("global").elementText("status");
        categoriesWithGlobal.setStatus(status);
        categoriesWithGlobal.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Iterator<Element> items = root.element("body").element("list").elementIterator("item");
            List<CategoriesWithGlobal.Category> categories = new ArrayList<>();
            while (items.hasNext()) {
                Element item = items.next();
                // Category is an inner class, so each instance is created through this result
                // object and tied to it.
                CategoriesWithGlobal.Category category = categoriesWithGlobal.new Category();
                category.setId(item.elementText("id"));
                category.setName(item.elementText("name"));
                category.setIco(item.elementText("ico"));
                category.setChild(item.elementText("child"));
                categories.add(category);
            }
            categoriesWithGlobal.setCategories(categories);
        }
        return categoriesWithGlobal;
    }

    /**
     * 首页轮播图：body/list/item{img,tag}
     */
    public static FirstPageImags parseFirstPageImages(String xml) throws DocumentException {
        FirstPageImags imags = new FirstPageImags();
        // Collects each carousel image and its tag from body/list/item into the result's image
        // list.
        Element root = newSafeReader().read(new StringReader(xml)).getRootElement();
        String status = root.element("global").elementText("status");
        imags.setStatus(status);
        imags.setError(root.element("global").elementText("error"));
        if ("1".equals(status)) {
            Iterator<Element> items = root.element("body").element("list").elementIterator("item");
            List<FirstPageImags.ImageInfo> images = new ArrayList<>();
            while (items.hasNext()) {
                Element item = items.next();
                // ImageInfo is a static nested class, so it is created without any enclosing
                // FirstPageImags instance.
                FirstPageImags.ImageInfo info = new FirstPageImags.ImageInfo();
                info.setImg(item.elementText("img"));
                info.setTag(item.elementText("tag"));
                images.add(info);
            }
            imags.setListImg(images);
        }
        return imags;
    }

}
