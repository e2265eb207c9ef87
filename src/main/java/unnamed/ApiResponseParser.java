/*
 * Turns the server's XML replies into maps, strings and entity lists for the rest of the app.
 * parseResponse reads the HTTP body once and peeks at global/status. For status -100 or -150 it
 * schedules a delayed ForcedLogoutTask or TimeoutToastTask on the main looper, then hands the body
 * to a per-action parser chosen by an integer action code. Most parsers share one shape:
 * global/status and global/error go into a HashMap, and only when status is "1" is the body read.
 * That body is often a text node that goes through StringCodec.decode and is parsed again as a
 * second XML document or as a JSON array. Every SAXReader here comes from newSaxReader, and
 * parseResponse catches exceptions from the per-action parsers, so callers then get null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.AdEntity;
import com.fenvero.microearn.entity.AlipayWithdrawOrderEntity;
import com.fenvero.microearn.entity.AppDetailEntity;
import com.fenvero.microearn.entity.AppParamsEntity;
import com.fenvero.microearn.entity.CommissionRecord;
import com.fenvero.microearn.entity.ExchangeAndCashList;
import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.MemberInfoEntity;
import com.fenvero.microearn.entity.MobileRechargeOrderEntity;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;
import com.fenvero.microearn.entity.NoticeEntity;
import com.fenvero.microearn.entity.NoticeEntityInfo;
import com.fenvero.microearn.entity.OrderPayData;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.entity.ResponseUserCommissionEntity;
import com.fenvero.microearn.entity.UserIncome;
import com.fenvero.microearn.entity.Version;
import com.fenvero.microearn.entity.WithDrawalList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 解析接口返回的XML响应
 */
public class ApiResponseParser {
	public static Context appContext = null;
	private static final int[] notifyActionCodes = new int[] {2, 3,
		14, 17, 22,
		25, 26, 33,
		4, 7
	};
	
	public ApiResponseParser(){
		super();
	}
	
	/**
	 * 创建不解析外部实体的SAXReader
	 */
	private static SAXReader newSaxReader() {
		SAXReader saxReader = new SAXReader();
		// Turning off external general and parameter entities keeps a DOCTYPE in a server payload
		// from making the reader pull in or inline content from other resources.
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// If the parser rejects either feature, only the stack trace is printed and the reader
			// is still returned, with that feature left at its default.
			e.printStackTrace();
		}
		return saxReader;
	}
	
	/**
	 * Handles action 36. It reads global status and error. On status "1" it decodes body/item and
	 * reads a single notice from the root of that inner document into a NoticeEntityInfo under the
	 * "entity" key. An empty item leaves "entity" absent while status and error are still
	 * returned.
	 */
	public static HashMap parseNoticeInfo(InputStream statusStream) throws DocumentException{
		HashMap map = new HashMap();
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(statusStream);
		Element root = doc.getRootElement();
		Element elmGlobal = root.element("global");
		String status = elmGlobal.elementText("status");
		String error = elmGlobal.elementText("error");
		map.put("status", status);
		map.put("error", error);
		if("1".equals(status)){
			Element elmBody = root.element("body");
			String noticeInfo = elmBody.elementText("item");
			if(!TextUtils.isEmpty(noticeInfo)){
				noticeInfo=StringCodec.decode(noticeInfo);
				// Trimming matters because an XML declaration must be the very first thing in a
				// document, so leading whitespace left after decoding would make the second read
				// fail.
				noticeInfo = noticeInfo.trim();
				saxReader = newSaxReader();
				doc = saxReader.read(new ByteArrayInputStream(noticeInfo.getBytes()));
				root = doc.getRootElement();
	    		// The inner document has no wrapper element: the notice fields are direct children
	    		// of its root.
	    		Element elmNoticeInfo=root;
	    		NoticeEntityInfo noticeEntityInfo=new NoticeEntityInfo();
	    		noticeEntityInfo.setType(elmNoticeInfo.elementText("Type"));
	    		noticeEntityInfo.setCreateTime(elmNoticeInfo.elementText("CreateTime"));
	    		noticeEntityInfo.setTitle(elmNoticeInfo.elementText("Title"));
	    		noticeEntityInfo.setContent(elmNoticeInfo.elementText("Content"));
	    		noticeEntityInfo.setId(elmNoticeInfo.elementText("Id"));
	    		map.put("entity", noticeEntityInfo);
			}
		}
		return map;
	}
	
	/**
	 * Handles action 37 and keeps only global/status. Unlike the other parsers it adds no "error"
	 * key. A reply without a global element throws NullPointerException here, which parseResponse
	 * catches, leaving a null result.
	 */
	public static HashMap parseStatus(InputStream statusStream) throws DocumentException{
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(statusStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		HashMap map=new HashMap();
		map.put("status", status);
		return map;
	}
	
    /**
     * Entry point for every request. The body is read once into a string, checked for a
     * session-level status, then handed to the parser chosen by actionCode. The return type
     * depends on the path: a String for actionCode 10, a HashMap for the other listed codes, and
     * null for a missing stream, an unknown actionCode or any exception thrown by the parser.
     */
    public static Object parseResponse(Context context,int actionCode, HttpResponse httpResponse) {
		// actionName stays empty for an unknown action code, so the log line in the finally block
		// then reads "'s Response is null".
		String actionName = "";
		Object result = null;

		// A null stream skips parsing and logging entirely and returns null at once.
		InputStream resultStream = AppUtils.getContentStream(httpResponse);
		if(resultStream == null)
			return result;

		// The whole body is buffered as a string because it is read twice: once by the status
		// check below and once by the per-action parser.
		String responseString = AppUtils
				.readString(resultStream);
		// 登录和注册的响应包含token
		boolean carriesToken = actionCode == 0 || actionCode == 1;
		// Login and register replies carry the session token in global, so their raw XML is kept
		// out of the debug log.
		if (!carriesToken) {
			AppLogger.debug("ApiResponseFactory", "response XML: " + responseString);
		}
		// reStream is a separate stream from the one the status check consumes, so the per-action
		// parser still starts at the first byte; getBytes() here uses the platform default
		// charset.
		ByteArrayInputStream reStream=new ByteArrayInputStream(responseString.getBytes());
		boolean statusFlag=false;
		String status=null;
		// This pre-parse only needs global/status. Any failure, such as malformed XML or no global
		// element, is printed and leaves status null, so nothing is scheduled below. The switch
		// still runs afterwards and will usually hit the same problem.
		try{
			SAXReader saxReader = newSaxReader();
			Document doc = saxReader.read(new ByteArrayInputStream(responseString.getBytes()));
			Element root = doc.getRootElement();
			Element elmGlobal = root.element("global");
			status = elmGlobal.elementText("status");
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Statuses -100 and -150 are handled here for every action; the per-action parser still
		// runs, so callers get the usual map carrying status and error.
		if("-100".equals(status)||"-150".equals(status)){
			Handler mainHandler;
			// For actionCode 12 only the delayed forced logout is left out.
			if(actionCode==12&&"-100".equals(status)){
				// 该请求不触发强制下线
			}else{
				// Example: a -100 reply to action 14 posts ForcedLogoutTask and still returns a
				// map whose status is "-100". The same reply to action 12 posts nothing. A -150
				// reply to action 12 still posts TimeoutToastTask.
				if("-100".equals(status)){
					// Both tasks run on the main looper of the application context 2000 ms later,
					// whichever thread called parseResponse.
					mainHandler = new Handler(MicroEarnApplication.getAppContext().getMainLooper());
					mainHandler.postDelayed(new ForcedLogoutTask(), 2000);
				}else if("-150".equals(status)){
					mainHandler = new Handler(MicroEarnApplication.getAppContext().getMainLooper());
					mainHandler.postDelayed(new TimeoutToastTask(), 2000);
				}
			}
		}
		
		if(!statusFlag){
			try {
				// Each case sets actionName for logging and picks a parser, and several actions
				// share one. parseStatusAndError serves 2, 3, 6, 9, 16, 25, 26 and 38;
				// parseHtmlBody serves 18 to 21; parseLoginResult serves 0 and 1. Example: action
				// 19 yields a map with status, error and, on success, the decoded "html" string.
				switch (actionCode) {
				case 0:
					actionName = "ACTION_LOGIN";
					result = parseLoginResult(reStream);
					break;
				case 1:
					actionName = "ACTION_REGISTER";
					result = parseLoginResult(reStream);
					break;
				case 2:
					actionName = "ACTION_PASSWORD_CHANGE";
					result = parseStatusAndError(reStream);
					break;
				case 3:
					actionName = "ACTION_WITHDRAW";
					result = parseStatusAndError(reStream);
					break;
				case 4:
					actionName = "ACTION_GET_ORDER_PAY_DATA";
					result = parseOrderPayData(reStream);
					break;
				case 5:
					actionName = "ACTION_GET_VALIDATE_CODE";
					result = parseValidateCode(reStream);
					break;
				case 6:
					actionName = "ACTION_VALIDATE_MOBILE";
					result = parseStatusAndError(reStream);
					break;
				case 7:
					actionName = "ACTION_GET_WITHDRAW_LIST";
					// parseWithdrawList declares UnsupportedEncodingException for its UTF-16 step.
					// It is caught here and leaves result null, while any other exception from
					// that parser reaches the outer catch.
					try{
						result = parseWithdrawList(reStream);
					}catch(UnsupportedEncodingException e){
						e.printStackTrace();
					}
					break;
				case 8:
					actionName = "ACTION_GET_WALLPAPERADRESS_PARAMS";
					result = parseWallpaperAddressParams(reStream);
					break;
				case 9:
					actionName = "ACTION_TEL_EXCHANGE";
					result = parseStatusAndError(reStream);
					break;
				case 10: 
					actionName = "ACTION_CASH_EXCHANGE";
					result = parseCashExchangeResult(reStream);
					break;
				case 11:
					actionName = "ACTION_APP_DETAIL";
					result = parseAppDetail(reStream);
					break;
				// Action 12 has the forced-logout exemption above, so a -100 reply here still
				// yields a parsed map and no delayed task.
				case 12:
					actionName = "ACTION_GET_COMMISSION_RECORD";
					result = parseUserCommission(reStream);
					break;
				case 13:
					actionName = "ACTION_GET_CASHWITHDRAW_PRODUCT_LIST";
					result = parseCashWithdrawProductList(reStream);
					break;
				case 14: // 获取会员信息
					actionName = "ACTION_GET_MEMBER_INFO";
					result = parseMemberInfo(reStream);
					break;
				case 15:
					actionName = "ACTION_GET_MOBILE_RECHARGE_PRODUCT_LIST";
					result = parseMobileRechargeProductList(reStream);
					break;
				case 16:
					actionName = "ACTION_ADVICEANDSUGGESTION";
					result = parseStatusAndError(reStream);
					break;
				case 17:
					actionName = "ACTION_USERINCOME";
					result = parseUserIncome(reStream);
					break;
				case 18:
					actionName = "ACTION_GET_ABOUT_MICROEARN_INFO";
					result = parseHtmlBody(reStream);
					break;
				case 19:
					actionName = "ACTION_GET_FAQ";
					result = parseHtmlBody(reStream);
					break;
				case 20:
					actionName = "ACTION_GET_INVITE_REGUlATION";
					result = parseHtmlBody(reStream);
					break;
				case 21: 
					actionName = "ACTION_GET_QRCODE";
					result = parseHtmlBody(reStream);
					break;
				case 22:
					actionName = "ACTION_GET_INVITENUMBER";
					result = parseInviteNumber(reStream);
					break;
				case 23:
					actionName = "ACTION_GET_AD";
					result = parseAdList(reStream);
					break;
				case 24:
					actionName = "ACTION_CHECK_UPDATE";
					result = parseVersion(reStream);
					break;
				case 25:
					actionName = "ACTION_MEMBER_INFO_MODIFY";
					result = parseStatusAndError(reStream);
					break;
				case 26:
					actionName = "ACTION_WITHDRAW_BY_ALIPAY";
					result = parseStatusAndError(reStream);
					break;
				case 27:
					actionName = "ACTION_MOBILEFEE_EXCHANGE_ORDER_LIST";
					result = parseMobileFeeExchangeOrderList(reStream);
					break;
				case 28:
					actionName = "ACTION_GET_ALIPAY_WITHDRAW_ORDER_LIST";
					result = parseAlipayWithdrawOrderList(reStream);
					break;
				case 29:
					actionName = "ACTION_GET_RESET_MSG";
					result = parseResetMessage(reStream);
					break;
				case 30:
					actionName = "ACTION_CHECK_MSG_CODE";
					result = parseCheckMessageCode(reStream);
					break;
				case 31:
					actionName = "ACTION_RESET_PASSWORD";
					result = parseResetPassword(reStream);
					break;
				case 32:
					actionName = "ACTION_GET_MEMBERCOUNT";
					result = parseMemberCount(reStream);
					break;
				case 33:
					actionName = "ACTION_COMMISSION_RECORD_HISTORY";
					result = parseCommissionRecordHistory(reStream);
					break;
				case 34:
					actionName = "ACTION_GET_APP_PARAMS";
					result = parseAppParams(reStream);
					break;
				case 35:
					actionName = "ACTION_GET_NOTICE";
					result = parseNoticeList(reStream);
					break;
				case 36:
					actionName = "ACTION_GET_NOTICE_INFO";
					result = parseNoticeInfo(reStream);
					break;
				case 37:
					actionName = "ACTION_SENDLOCAL_DEVICEINFODB";
					result = parseStatus(reStream);
					break;
				case 38:
					actionName = "ACTION_PAY_BY_ACOUNT_MONEY";
					result = parseStatusAndError(reStream);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				AppLogger.fatal(actionName + " has Exception", e);
			} finally {
				// For actions 0 and 1 the result map holds the token, so only a placeholder is
				// logged instead of its contents.
				if (result != null) {
					AppLogger.info(actionName + "'s Response is : "
									+ (carriesToken ? "(token hidden)" : result.toString()));
				} else {
					AppLogger.info(actionName + "'s Response is null");
				}
			}
		}// end if
        return result;
    }
	
	/**
	 * Shared reader for replies whose only payload is global/status and global/error. Both keys
	 * are always put, and each holds null when its element is absent.
	 */
	public static HashMap parseStatusAndError(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		Element elmGlobal = root.element("global");
		String status = elmGlobal.elementText("status");
		String error = elmGlobal.elementText("error");

		map.put("status", status);
		map.put("error", error);
		return map;
	}
	
	/**
	 * 解析随机广告及其壁纸列表
	 * @param advertItem
	 */
	public static List parseRandomAdverts(String advertItem){
		// adverts stays null for an empty input, for a decoded root with no RandomAdvertEntity
		// child, and for a failure before the first advert. Callers must therefore handle null as
		// well as a list.
		List adverts = null;
		if(!TextUtils.isEmpty(advertItem)){
			advertItem = StringCodec.decode(advertItem);
			AppLogger.debug("ApiResponseFactory", "壁纸数据：" + advertItem);
			try{
				// 解析广告列表
				SAXReader saxReader = newSaxReader();
				Document doc = saxReader.read(new ByteArrayInputStream(advertItem.getBytes()));
				Element advertsRoot = doc.getRootElement();
				// The RandomAdvertEntity check only gates the loop; once it passes,
				// elementIterator() walks every child of the root, whatever its name.
				@SuppressWarnings("unchecked")
				Iterator<Element> advertsIterator 
					= advertsRoot.element("RandomAdvertEntity") != null ? advertsRoot.elementIterator() : null;
				
				if(advertsIterator != null){
					// 单条广告实体
					Element rightAdvertRoot = null;
					RandomAdvertEntity item = null;
					// 壁纸实体列表
					ArrayList<LuckScreenWallpaperEntity> wallpaperList = null;
					
					// The list is created only when at least one child exists, so a non-null
					// result from a clean parse always has at least one entry.
					if (advertsIterator.hasNext()) {
						adverts = new ArrayList<RandomAdvertEntity>();
					}
					while (advertsIterator.hasNext()) {
						rightAdvertRoot = advertsIterator.next();
						item = new RandomAdvertEntity();
						item.setLeftMoney(rightAdvertRoot.elementText("LeftMoney"));
						item.setRightMoney(rightAdvertRoot.elementText("RightMoney"));
						// Integer.valueOf throws on a missing or non-numeric AdvertId. The catch
						// below then returns the adverts gathered so far, which may be a partial
						// list.
						item.setAdvertId(Integer.valueOf(rightAdvertRoot.elementText("AdvertId")));
						
						/** 解析该广告的壁纸列表 */
						@SuppressWarnings("unchecked")
						Iterator<Element> it = rightAdvertRoot.element("Wallpapers") != null ?
								rightAdvertRoot.element("Wallpapers").elementIterator() : null;
						// An advert with no Wallpapers element never gets setWallpapers called.
						// One with an empty Wallpapers element gets null, because wallpaperList is
						// only created when a first wallpaper exists.
						if (it != null) {
							// A fresh list is made for each advert, so adverts never share a
							// wallpaper list.
							wallpaperList = it.hasNext() ? new ArrayList<LuckScreenWallpaperEntity>() : null;
							//单张壁纸
							Element wallpaper = null;
							LuckScreenWallpaperEntity wallpaperEntity = null;
							while (it.hasNext()) {
								wallpaper = it.next();
								wallpaperEntity = new LuckScreenWallpaperEntity();
								wallpaperEntity.setId(Integer.valueOf(wallpaper
										.elementText("Id")));
								wallpaperEntity.setGeneralizeType(wallpaper
										.elementText("GeneralizeType"));
								wallpaperEntity.setWallpaperAddress(wallpaper
										.elementText("WallpaperAddress"));
								wallpaperEntity
										.setUrl(wallpaper.elementText("Url"));
								wallpaperEntity.setResourceId(wallpaper
										.elementText("ResourceId"));
								wallpaperEntity.setLeftLastTime(AppUtils.parseTime(wallpaper
										.elementText("LeftLastTime")));
								// Padding and error times are multiplied by 1000L after parsing,
								// so a LeftPaddingTime of 3 is stored as 3000. The last-time
								// fields go through AppUtils.parseTime instead and are not scaled
								// here.
								wallpaperEntity
										.setLeftPaddingTime(AppUtils.parseNumber(wallpaper
												.elementText("LeftPaddingTime")) * 1000L);
								wallpaperEntity.setRightLastTime(AppUtils.parseTime(wallpaper
										.elementText("RightLastTime")));
								wallpaperEntity
										.setRightPaddingTime(AppUtils.parseNumber(wallpaper
												.elementText("RightPaddingTime")) * 1000L);
								wallpaperEntity
										.setRightErrorTime(AppUtils.parseNumber(wallpaper
												.elementText("RightErrorTime")) * 1000L);
								wallpaperList.add(wallpaperEntity);
							}
							item.setWallpapers(wallpaperList);
						}//end 解析该广告的壁纸列表
						// add to the advertsList.
						adverts.add(item);
					}
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		return adverts;
	}
	
	/**
	 * 解析登陆和注册返回的状态信息
	 * 
	 * @param responseStream
	 * @throws DocumentException 
	 */
	public static HashMap parseLoginResult(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		Element elmGlobal = root.element("global");
		String status = elmGlobal.elementText("status");
		map.put("status", status);

		String error = elmGlobal.elementText("error");
		map.put("error", error);

		// The token is read only on status "1". Example: status "1" with a token gives status,
		// error and token keys, while status "0" gives only status and error. The null check keeps
		// a reply without a status element from throwing here.
		if (status != null && status.equals("1")) {
			String token = root.element("global").elementText("token");
			map.put("token", token);
		}
		return map;
	}
	
	/**
	 * Handles action 4. On success, the single body/item element becomes an OrderPayData under
	 * "item". A success reply without body or item throws NullPointerException, which
	 * parseResponse turns into a null result.
	 */
	public static HashMap parseOrderPayData(InputStream resultStream)
		throws DocumentException {
		HashMap map = new HashMap();
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(resultStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		
		map.put("status", status);

		String error = root.element("global").elementText("error");
		map.put("error", error);

		if ("1".equals(status)) {
			Element elmBody = root.element("body").element("item");
			OrderPayData item = new OrderPayData();
			item.setOrderno(elmBody.elementText("orderno"));
			item.setAmount(elmBody.elementText("amount"));
			item.setSubject(elmBody.elementText("subject"));
			item.setRemark(elmBody.elementText("remark"));
			item.setNotifyurl(elmBody.elementText("notifyurl"));
			item.setReturnurl(elmBody.elementText("returnurl"));
			map.put("item", item);
			
		}
		return map;
	}
	
	/**
	 * Handles action 5. On success, body/code is copied as a plain string under "code", without
	 * going through StringCodec.decode.
	 */
	public static HashMap parseValidateCode(
			InputStream responseStream) 
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		map.put("status", status);

		String error = root.element("global").elementText("error");
		map.put("error", error);

		if ("1".equals(status)) {
			String code = root.element("body").elementText("code");
			map.put("code", code);
		}

		return map;
	}
	
	/**
	 * Handles action 7. Besides the usual top-level status and error, it builds "showmap", which
	 * holds status, error and global/count together. On success it decodes body/list and parses it
	 * as a second document whose WithdrawalEntity children become WithDrawalList rows under
	 * "resultlist".
	 */
	public static HashMap parseWithdrawList(InputStream responseStream)
			throws UnsupportedEncodingException,DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		map.put("status", status);

		String error = root.element("global").elementText("error");
		String count = root.element("global").elementText("count");
		map.put("error", error);
		Map showmap = new HashMap();
		showmap.put("status", status);
		showmap.put("error", error);
		showmap.put("count", count);
		map.put("showmap", showmap);
		if ("1".equals(status)) {
			Document listDoc;
			Element listRoot;
			Element listEntity = root.element("body").element("list");
			String listItem = listEntity.getText();
			listItem = StringCodec.decode(listItem);
			// The decoded text is handed over as UTF-16 bytes, which getBytes("UTF-16") prefixes
			// with a byte order mark so the reader can tell the encoding. The other inner
			// documents here use the platform default charset instead.
			ByteArrayInputStream listStream1 = new ByteArrayInputStream(listItem.getBytes("UTF-16"));
			
			// The same reader instance is reused for the second document, and each read returns a
			// new Document.
			listDoc = saxReader.read(listStream1);
			listRoot = listDoc.getRootElement();
			// Only children named WithdrawalEntity are read, and other children of the list root
			// are skipped.
			Iterator<Element> iterator = listRoot.elementIterator("WithdrawalEntity");
			
			// Unlike the other list parsers, resultlist is always a list here, empty when no
			// WithdrawalEntity child exists. Example: three WithdrawalEntity children give a
			// three-row list in document order.
			List<WithDrawalList> resultlist = new ArrayList<WithDrawalList>();
			while (iterator.hasNext()) {
				Element recordEle = iterator.next();
				String Amount = recordEle.elementText("Amount");
				String BankCardNumber = recordEle.elementText("BankCardNumber");
				String BankName = recordEle.elementText("BankName");
				String Bankofbranch = recordEle.elementText("Bankofbranch");
				String BankOfPersonName = recordEle.elementText("BankOfPersonName");
				String Date = recordEle.elementText("Date");
				String OperateDate = recordEle.elementText("OperateDate");
				String Status = recordEle.elementText("Status");
				String Treated = recordEle.elementText("Treated");
				String UserID = recordEle.elementText("UserID");
				String UserName = recordEle.elementText("UserName");
				resultlist.add(new WithDrawalList(Amount, BankCardNumber,
						BankName, Bankofbranch, BankOfPersonName, Date,
						OperateDate, Status, Treated, UserID, UserName));
			}
			map.put("resultlist", resultlist);
		}
		return map;
	}
	
	/**
	 * 解析壁纸广告列表
	 * @param responseStream
	 * @throws DocumentException
	 */
	public static HashMap parseWallpaperAddressParams(
			InputStream responseStream) throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			RandomAdvertEntity item = new RandomAdvertEntity();
			// The raw Item text is stored under "advertList" before any decoding, and the parsed
			// adverts under "list". parseRandomAdverts does the decoding itself and may return
			// null, so "list" can be present yet null.
			String resultString = root.element("body").elementText("Item");

			map.put("advertList", resultString);
			map.put("list", parseRandomAdverts(resultString));

		}
		return map;
	}
	
	/**
	 * Handles action 10 and returns a plain string rather than a map. It gives a fixed success
	 * message when status is "1", otherwise the server's error text, which is null if the reply
	 * has no error element.
	 */
	public static String parseCashExchangeResult(
			InputStream responseStream)
			throws DocumentException {
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		return "1".equals(status) ? "提现成功" : error;
	}
	
	/**
	 * Handles action 11. On success, the decoded body/Item is bound onto AppDetailEntity by
	 * XStreamUtil.fromXml rather than read field by field here. "item" is absent when Item is
	 * empty.
	 */
	public static HashMap parseAppDetail(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String item = body.elementText("Item");

			if(!TextUtils.isEmpty(item)){
				item = StringCodec.decode(item);

				AppDetailEntity appDetailEntity 
					= (AppDetailEntity) XStreamUtil.fromXml(AppDetailEntity.class, item);
				map.put("item", appDetailEntity);
			}
		}
		return map;
	}
	
	/**
	 * Handles action 12 in the same way as parseAppDetail, binding the decoded Item onto
	 * ResponseUserCommissionEntity under "item". This is the action that the delayed forced logout
	 * skips.
	 */
	public static HashMap parseUserCommission(
			InputStream responseStream) throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String item = body.elementText("Item");
			if (!TextUtils.isEmpty(item)) {
				item = StringCodec.decode(item);
				ResponseUserCommissionEntity responseUserCommission 
					= (ResponseUserCommissionEntity) XStreamUtil.fromXml(ResponseUserCommissionEntity.class,item);
				map.put("item", responseUserCommission);
			}
		}
		return map;
	}
	
	/**
	 * 解析提现商品集合列表
	 * @param responseStream
	 * @throws DocumentException
	 */
	public static HashMap parseCashWithdrawProductList(
			InputStream responseStream) throws DocumentException {
		// Handles action 13. On success, global/recordCount goes under "count", and the children
		// of the decoded body/list document become ExchangeAndCashList items under "list". "list"
		// is absent when body/list is empty, and null when the decoded root has no children.
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element elmGlobal = root.element("global");
			String count = elmGlobal.elementText("recordCount");
			map.put("count", count);

			Element body = root.element("body");
			String listEntity = body.elementText("list");
			if (!TextUtils.isEmpty(listEntity)) {
				String resultString = StringCodec.decode(listEntity);
				AppLogger.debug("ApiResponseFactory", "parseGetCashWithdrawProductListResult" + "=" + resultString);
				// 解析商品列表
				saxReader = newSaxReader();
				doc = saxReader.read(
						new ByteArrayInputStream(resultString.getBytes()));
				root = doc.getRootElement();

				// Every child of the decoded root counts as a record, whatever its element name.
				// Example: a root with two child records gives a two-entry list, and any field
				// those records lack is set to null.
				Iterator<Element> iterator 
					= root != null ? root.elementIterator() : null;
				if (iterator != null) {
					// 单条记录实体
					Element recordEle = null;
					ExchangeAndCashList item = null;
					// 金币兑换列表
					ArrayList<ExchangeAndCashList> exchangeList = null;
					if (iterator.hasNext()) {
						exchangeList = new ArrayList<ExchangeAndCashList>();
					}
					while (iterator.hasNext()) {
						recordEle = iterator.next();
						item = new ExchangeAndCashList();
						item.setID(recordEle.elementText("ID"));
						item.setType(recordEle.elementText("Type"));
						item.setName(recordEle.elementText("Name"));
						item.setProdContent(recordEle
								.elementText("ProdContent"));
						item.setCommission(recordEle.elementText("Commission"));
						item.setImageUrl(recordEle.elementText("ImageUrl"));
						item.setDescription(recordEle.elementText("Description"));
						item.setExchangeCount(recordEle.elementText("ExchangeCount"));
						item.setStatus(recordEle.elementText("Status"));
						item.setCreateTime(recordEle.elementText("CreateTime"));
						item.setCurrentInventory(recordEle.elementText("CurrentInventory"));
						exchangeList.add(item);
					}
					map.put("list", exchangeList);
				}
			}
		}
		return map;
	}
	
	/**
	 * Handles action 14. A success reply without body/item yields no "item" key rather than an
	 * exception, but a missing body element still throws NullPointerException.
	 */
	public static HashMap parseMemberInfo(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			Element elmBody = body.element("item");
			if (elmBody != null) {
				MemberInfoEntity item = new MemberInfoEntity();
				item.setId(elmBody.elementText("id"));
				item.setName(elmBody.elementText("name"));
				item.setSex(elmBody.elementText("sex"));
				item.setMobile(elmBody.elementText("mobile"));
				item.setPortrait(elmBody.elementText("portrait"));
				item.setIntegral(elmBody.elementText("integral"));
				item.setAmount(elmBody.elementText("amount"));
				item.setGrade(elmBody.elementText("grade"));
				item.setCreatetime(elmBody.elementText("createtime"));
				item.setBirthday(elmBody.elementText("birthday"));
				// The server's invitationcode field is what fills the entity's recommend code.
				item.setRecommendcode(elmBody.elementText("invitationcode"));
				map.put("item", item);
			}
		}
		return map;
	}
	
	/**
	 * Handles action 15 with the same two-stage shape as parseCashWithdrawProductList and produces
	 * MobileRechargeProductEntity items. Like that method, "list" is absent for an empty body/list
	 * and null for an empty decoded root.
	 */
	public static HashMap parseMobileRechargeProductList(
			InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element elmGlobal = root.element("global");
			String count = elmGlobal.elementText("recordCount");
			map.put("count", count);

			Element body = root.element("body");
			String listEntity = body.elementText("list");
			if (!TextUtils.isEmpty(listEntity)) {
				String resultString = StringCodec.decode(listEntity);
				
				saxReader = newSaxReader();
				doc = saxReader.read(new ByteArrayInputStream(
						resultString.getBytes()));
				root = doc.getRootElement();

				Iterator<Element> iterator = root != null ? root.elementIterator() : null;
				if (iterator != null) {
					// 单条记录实体
					Element recordEle = null;
					MobileRechargeProductEntity item = null;
					// 金币兑换列表
					ArrayList<MobileRechargeProductEntity> exchangeList = null;
					if (iterator.hasNext()) {
						exchangeList = new ArrayList<MobileRechargeProductEntity>();
					}
					while (iterator.hasNext()) {
						recordEle = iterator.next();
						item = new MobileRechargeProductEntity();
						item.setId(recordEle.elementText("Id"));
						item.setName(recordEle.elementText("Name"));
						item.setProdIsptype(recordEle.elementText("ProdIsptype"));
						item.setProdType(recordEle.elementText("ProdType"));
						item.setProdContent(recordEle.elementText("ProdContent"));
						item.setCommission(recordEle.elementText("Commission"));
						item.setImageUrl(recordEle.elementText("ImageUrl"));
						item.setDescription(recordEle.elementText("Description"));
						item.setExchangeCount(recordEle.elementText("ExchangeCount"));
						item.setStatus(recordEle.elementText("Status"));
						item.setCreateTime(recordEle.elementText("CreateTime"));
						exchangeList.add(item);
					}
					map.put("list", exchangeList);
				}
			}
		}
		return map;
	}
	
	/**
	 * Handles action 17. On success, the decoded body/Item is parsed as its own document, and the
	 * income figures are read from its root's children into a UserIncome stored under "entity".
	 */
	public static HashMap parseUserIncome(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String item = body.elementText("Item");

			if(!TextUtils.isEmpty(item)){
				item = StringCodec.decode(item);
			}
			saxReader = newSaxReader();
			doc = saxReader.read(new ByteArrayInputStream(item.getBytes()));
			root = doc.getRootElement();

			UserIncome userIncome = new UserIncome();
			userIncome.setId(root.elementText("Id"));
			userIncome.setAmount(root.elementText("Amount"));
			userIncome.setGrossAmount(root.elementText("GrossAmount"));
			userIncome.setToDayAmount(root.elementText("ToDayAmount"));
			userIncome.setInviteAmount(root.elementText("InviteAmount"));
			map.put("entity", userIncome);
		}
		return map;
	}
	
	/**
	 * Serves actions 18 to 21, which return a decoded text block rather than records. The text
	 * sits in a body element nested inside the outer body. On success it is decoded and stored
	 * under "html" only if it is non-empty.
	 */
	public static HashMap parseHtmlBody(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String html = body.elementText("body");
			if (!TextUtils.isEmpty(html)) {
				html = StringCodec.decode(html);
				map.put("html", html);
			}
		}
		return map;
	}
	
	/**
	 * Handles action 22. The decoded Item document supplies Id, GrossCount and GrossAmount, which
	 * go straight into the result map under those same names instead of into an entity.
	 */
	public static HashMap parseInviteNumber(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String item = body.elementText("Item");

			if(!TextUtils.isEmpty(item)){
				item = StringCodec.decode(item);
			}
			saxReader = newSaxReader();
			doc = saxReader.read(new ByteArrayInputStream(item.getBytes()));
			root = doc.getRootElement();

			String id = root.elementText("Id");
			String GrossCount = root.elementText("GrossCount");
			String GrossAmount = root.elementText("GrossAmount");
			map.put("Id", id);
			map.put("GrossCount", GrossCount);
			map.put("GrossAmount", GrossAmount);
		}
		return map;
	}
	
	/**
	 * 解析广告列表
	 * @param responseStream
	 * @throws JSONException 
	 * @throws DocumentException
	 */
	public static HashMap parseAdList(InputStream responseStream)
			throws JSONException, DocumentException {
		// Handles action 23, the one payload read as JSON. The nested body/body text is decoded,
		// passed through HtmlUtils.unescape and then read as a JSON array whose objects carry Img
		// and Lnk.
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String html = body.elementText("body");
			if (!TextUtils.isEmpty(html)) {
				html = StringCodec.decode(html);
				html = HtmlUtils.unescape(html);
				// Text that is not a JSON array makes the JSONArray constructor throw
				// JSONException. That exception propagates out of this method, so parseResponse
				// returns null.
				JSONArray ads = new JSONArray(html);
				ArrayList<AdEntity> list = null;
				JSONObject ad = null;
				AdEntity entity = null;
				
				// An empty array leaves list null, so "list" is then present but null. optString
				// keeps a missing Img or Lnk from throwing.
				if(ads != null && ads.length() > 0){
					
					list = new ArrayList<AdEntity>();
					for(int i = 0; i < ads.length(); i++){
						ad = ads.getJSONObject(i);
						entity = new AdEntity();
						entity.setImg(ad.optString("Img"));
						entity.setLnk(ad.optString("Lnk"));
						
						list.add(entity);
					}
				}
				
				map.put("list", list);
			}
		}
		return map;
	}
	
	/**
	 * Handles action 24. On success, body/item fields are copied into a Version under "item".
	 * vercode is kept as a string, so any comparison with the installed version is done by the
	 * caller.
	 */
	public static HashMap parseVersion(InputStream responseStream) throws DocumentException{
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		// 获取第一个状态信息（是否成功"1":"0"）
		String status = root.element("global").elementText("status");
		// 获取第二个错误信息
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);
		if ("1".equals(status)) {
			// 获取版本信息
			Element body = root.element("body");
			Element item = body.element("item");
			Version versionInfo = new Version();
			versionInfo.setId(item.elementText("id"));
			versionInfo.setVercode(item.elementText("vercode"));
			versionInfo.setDownloadurl(item.elementText("downloadurl"));
			versionInfo.setUpdaterecord(item.elementText("updaterecord"));
			versionInfo.setIssuetime(item.elementText("issuetime"));
			versionInfo.setType(item.elementText("type"));
			map.put("item", versionInfo);
		}
		return map;
	}
	
	/**
	 * Handles action 27 with the two-stage list shape. recordCount goes under "count", and the
	 * children of the decoded body/list become MobileRechargeOrderEntity items under "list". As in
	 * parseCashWithdrawProductList, "list" is absent for an empty body/list and null for an empty
	 * decoded root.
	 */
	public static HashMap parseMobileFeeExchangeOrderList(
			InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element elmGlobal = root.element("global");
			String count = elmGlobal.elementText("recordCount");
			map.put("count", count);

			Element body = root.element("body");
			String listEntity = body.elementText("list");
			if (!TextUtils.isEmpty(listEntity)) {
				String resultString = StringCodec.decode(listEntity);
				AppLogger.debug("ApiResponseFactory", "parseGetMobileFeeExchangeOrderListResult unZip = " + resultString);

				saxReader = newSaxReader();
				doc = saxReader.read(new ByteArrayInputStream(
						resultString.getBytes()));
				root = doc.getRootElement();

				Iterator<Element> iterator 
					= root != null ? root.elementIterator() : null;
				if (iterator != null) {
					// 单条记录实体
					Element recordEle = null;
					MobileRechargeOrderEntity item = null;
					// 金币兑换列表
					ArrayList<MobileRechargeOrderEntity> exchangeList = null;
					if (iterator.hasNext()) {
						exchangeList = new ArrayList<MobileRechargeOrderEntity>();
					}
					while (iterator.hasNext()) {
						recordEle = iterator.next();
						item = new MobileRechargeOrderEntity();
						item.setId(recordEle.elementText("Id"));
						item.setMobilePhoneNumber(recordEle
								.elementText("MobilePhoneNumber"));
						item.setOrderNumber(recordEle.elementText("OrderNumber"));
						item.setProdContent(recordEle.elementText("ProdContent"));
						item.setProdIsptype(recordEle.elementText("ProdIsptype"));
						item.setProdPrice(recordEle.elementText("ProdPrice"));
						item.setProdType(recordEle.elementText("ProdType"));
						item.setProvinces(recordEle.elementText("Provinces"));
						item.setCreateTime(recordEle.elementText("CreateTime"));
						item.setStatus(recordEle.elementText("Status"));
						item.setUserID(recordEle.elementText("UserID"));
						item.setUserName(recordEle.elementText("UserName"));
						exchangeList.add(item);
					}
					map.put("list", exchangeList);
				}
			}
		}
		return map;
	}

	/**
	 * Handles action 28 in the same two-stage shape and produces AlipayWithdrawOrderEntity items.
	 * The decoded list text is written to the debug log before it is parsed.
	 */
	public static HashMap parseAlipayWithdrawOrderList(
			InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element elmGlobal = root.element("global");
			String count = elmGlobal.elementText("recordCount");
			map.put("count", count);

			Element body = root.element("body");
			String listEntity = body.elementText("list");
			if (!TextUtils.isEmpty(listEntity)) {
				String resultString = StringCodec.decode(listEntity);
				AppLogger.debug("ApiResponseFactory", "parseGetAlipayWithdrawOrderListResult unZip = " + resultString);

				// 解析提现订单列表
				saxReader = newSaxReader();
				doc = saxReader.read(
						new ByteArrayInputStream(resultString.getBytes()));
				root = doc.getRootElement();

				Iterator<Element> iterator = root != null ? root.elementIterator() : null;
				if (iterator != null) {
					// 单条记录实体
					Element recordEle = null;
					AlipayWithdrawOrderEntity item = null;
					// 提现订单列表
					ArrayList<AlipayWithdrawOrderEntity> exchangeList = null;
					if (iterator.hasNext()) {
						exchangeList = new ArrayList<AlipayWithdrawOrderEntity>();
					}
					while (iterator.hasNext()) {
						recordEle = iterator.next();
						item = new AlipayWithdrawOrderEntity();
						item.setId(recordEle.elementText("Id"));
						item.setOrderNumber(recordEle.elementText("OrderNumber"));
						item.setAccount(recordEle.elementText("Account"));
						item.setDate(recordEle.elementText("Date"));
						item.setOperator(recordEle.elementText("Operator"));
						item.setRemark(recordEle.elementText("Remark"));
						item.setOperateDate(recordEle
								.elementText("OperateDate"));
						item.setPayAmount(recordEle.elementText("PayAmount"));
						item.setPersonName(recordEle.elementText("PersonName"));
						item.setStatus(recordEle.elementText("Status"));
						item.setTreated(recordEle.elementText("Treated"));
						item.setUserID(recordEle.elementText("UserID"));
						item.setUserName(recordEle.elementText("UserName"));
						exchangeList.add(item);
					}
					map.put("list", exchangeList);
				}
			}
		}
		return map;
	}
	
	/**
	 * Handles action 29. The reply carries only status and error, which are read exactly as
	 * parseStatusAndError reads them.
	 */
	public static HashMap parseResetMessage(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);
		return map;
	}
	
	/**
	 * Handles action 30 with the same status-and-error-only reading.
	 */
	public static HashMap parseCheckMessageCode(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);
		return map;
	}
	
	/**
	 * Handles action 31 with the same status-and-error-only reading.
	 */
	public static HashMap parseResetPassword(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);
		return map;
	}
	
	/**
	 * Handles action 32. global/recordCount is put under "RecordCount" with a capital R, whatever
	 * the status, unlike the "count" and "recordCount" keys used elsewhere, so callers must use
	 * this exact key.
	 */
	public static HashMap parseMemberCount(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		String RecordCount = root.element("global").elementText("recordCount");
		map.put("status", status);
		map.put("error", error);
		map.put("RecordCount", RecordCount);
		return map;
	}
	
	/**
	 * Handles action 33. recordCount is stored under lowercase "recordCount" for every status. On
	 * success, the children of the decoded body/list become CommissionRecord items under "list".
	 */
	public static HashMap parseCommissionRecordHistory(
			InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		// getText on the root returns only the root's own text nodes, not the text inside its
		// global or body children.
		AppLogger.debug("ApiResponseFactory", root.getText());
		String error = root.element("global").elementText("error");
		String RecordCount = root.element("global").elementText("recordCount");

		map.put("status", status);
		map.put("error", error);
		map.put("recordCount", RecordCount);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String listEntity = body.elementText("list");
			if (!TextUtils.isEmpty(listEntity)) {
				String resultString = StringCodec.decode(listEntity);
				AppLogger.debug("ApiResponseFactory", "parseGetAlipayWithdrawOrderListResult unZip = " + resultString);

				saxReader = newSaxReader();
				doc = saxReader.read(
						new ByteArrayInputStream(resultString.getBytes()));
				root = doc.getRootElement();

				Iterator<Element> iterator 
					= root != null ? root.elementIterator() : null;
				if (iterator != null) {
					Element recordEle = null;
					CommissionRecord item = null;
					// exchangeList is created only when a first record exists, so "list" holds
					// null rather than an empty list when the decoded root has no children.
					ArrayList<CommissionRecord> exchangeList 
						= iterator.hasNext() ? new ArrayList<CommissionRecord>() : null;
					while (iterator.hasNext()) {
						recordEle = iterator.next();
						item = new CommissionRecord();
						item.setAmount(recordEle.elementText("Amount"));
						item.setCreateTime(recordEle.elementText("CreateTime"));
						item.setDescription(recordEle.elementText("Description"));
						item.setType(recordEle.elementText("Type"));
						item.setUserId(recordEle.elementText("UserID"));
						exchangeList.add(item);
					}
					map.put("list", exchangeList);
				}
			}
		}
		return map;
	}
	
	/**
	 * Handles action 34. The decoded body/Item document lists parameters, and each child of its
	 * root becomes an AppParamsEntity built from Keys, Value and Description under "list".
	 * Example: two parameter children give two entries.
	 */
	public static HashMap parseAppParams(InputStream responseStream)
			throws DocumentException {
		HashMap map = new HashMap();

		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(responseStream);
		Element root = doc.getRootElement();
		String status = root.element("global").elementText("status");
		String error = root.element("global").elementText("error");
		map.put("status", status);
		map.put("error", error);

		if ("1".equals(status)) {
			Element body = root.element("body");
			String listEntity = body.elementText("Item");
			if (!TextUtils.isEmpty(listEntity)) {
				String resultString = StringCodec.decode(listEntity);
				AppLogger.debug("ApiResponseFactory", "parseGetAppParamsResult unZip = " + resultString);

				saxReader = newSaxReader();
				doc = saxReader.read(
						new ByteArrayInputStream(resultString.getBytes()));
				root = doc.getRootElement();

				Iterator<Element> iterator 
					= root != null ? root.elementIterator() : null;
				if (iterator != null) {
					Element recordEle = null;
					AppParamsEntity item = null;
					ArrayList<AppParamsEntity> exchangeList 
						= iterator.hasNext() ? new ArrayList<AppParamsEntity>() : null;
					while (iterator.hasNext()) {
						recordEle = iterator.next();
						item = new AppParamsEntity();
						item.setKeys(recordEle.elementText("Keys"));
						item.setValue(recordEle.elementText("Value"));
						item.setDescription(recordEle.elementText("Description"));
						exchangeList.add(item);
					}
					map.put("list", exchangeList);
				}
			}
		}
		return map;
	}
	
	/**
	 * Handles action 35. After status and error, the decoded body/item is trimmed and parsed, and
	 * each child of its root becomes a NoticeEntity under "list", which is null when the root is
	 * empty.
	 */
	public static HashMap parseNoticeList(InputStream statusStream) throws DocumentException{
		HashMap map = new HashMap();
		SAXReader saxReader = newSaxReader();
		Document doc = saxReader.read(statusStream);
		Element root = doc.getRootElement();
		Element elmGlobal = root.element("global");
		String status = elmGlobal.elementText("status");
		String error = elmGlobal.elementText("error");
		
		map.put("status", status);
		map.put("error", error);
		if("1".equals(status)){
			Element elmBody = root.element("body");
			String noticeList = elmBody.elementText("item");
			if(!TextUtils.isEmpty(noticeList)){
				String resultString = StringCodec.decode(noticeList);
				// This is trimmed for the same reason as in parseNoticeInfo: leading whitespace
				// before an XML declaration would make the second read fail.
				resultString=resultString.trim();
				saxReader = newSaxReader();
				doc = saxReader.read(new ByteArrayInputStream(resultString.getBytes()));
				root = doc.getRootElement();
				Iterator<Element> listIterator = root != null ? root.elementIterator() : null;
				
				if(listIterator != null){
					Element elmNoticeRoot = null;
					NoticeEntity noticeEntity = null;
					ArrayList<NoticeEntity> noticeList1 = null;
					if(listIterator.hasNext()){
						noticeList1 = new ArrayList<NoticeEntity>();
					}
					while (listIterator.hasNext()) {
						elmNoticeRoot = listIterator.next();
						noticeEntity = new NoticeEntity();
						noticeEntity.setType(elmNoticeRoot.elementText("Type"));
						noticeEntity.setCreateTime(elmNoticeRoot.elementText("CreateTime"));
						noticeEntity.setTitle(elmNoticeRoot.elementText("Title"));
						noticeEntity.setContent(elmNoticeRoot.elementText("Content"));
						noticeEntity.setId(elmNoticeRoot.elementText("Id"));
						// IsHomeDisplay, RowOrder, Status and Summary are kept as raw strings, so
						// any filtering or sorting by them is left to the caller.
						noticeEntity.setIsHomeDisplay(elmNoticeRoot.elementText("IsHomeDisplay"));
						noticeEntity.setRowOrder(elmNoticeRoot.elementText("RowOrder"));
						noticeEntity.setStatus(elmNoticeRoot.elementText("Status"));
						noticeEntity.setSummary(elmNoticeRoot.elementText("Summary"));
						noticeList1.add(noticeEntity);
					}
					map.put("list", noticeList1);
				}
			}
		}
		return map;
		
	}
}
