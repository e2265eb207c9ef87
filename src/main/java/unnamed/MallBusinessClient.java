/*
 * Implements MallBusiness as blocking XML-over-HTTP calls. Each method posts the caller's XML
 * string unchanged to one endpoint built from the shared apiUrl base and logs request and reply
 * through DebugLog. It then hands a non-empty reply to the matching MallXmlParser method. Every
 * such method returns null when the reply is null or empty, or when parsing throws, so callers
 * must null-check and cannot tell a failed request from a malformed reply. The class holds no
 * mutable state; all URLs are final strings fixed when an instance is created.
 */
package unnamed;

import android.text.TextUtils;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.AdviceStatus;
import com.fenvero.microearn.entity.FileUpload;
import com.fenvero.microearn.entity.Franchisee;
import com.fenvero.microearn.entity.MemberPortraitListWithGlobal;
import com.fenvero.microearn.entity.MemberWithGlobal;
import com.fenvero.microearn.entity.OrderPayDataWithGlobal;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.ValidateCode;
import com.fenvero.microearn.entity.VersionWithGlobal;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;
import com.fenvero.microearn.entity.mall.CommodityCommentWithGlobal;
import com.fenvero.microearn.entity.mall.CommodityListWithGlobal;
import com.fenvero.microearn.entity.mall.CommodityPictureTextWithGlobal;
import com.fenvero.microearn.entity.mall.FavoriteListWithGlobal;
import com.fenvero.microearn.entity.mall.LogForDetails;
import com.fenvero.microearn.entity.mall.OrderAfterSaleListWithGlobal;
import com.fenvero.microearn.entity.mall.OrderLastWhithGlobal;
import com.fenvero.microearn.entity.mall.OrderPostAddressWithGlobal;
import com.fenvero.microearn.entity.mall.OrderSubmitResult;

public class MallBusinessClient implements MallBusiness {
	/**
	 * Tag passed to every DebugLog call in this class.
	 */
	private final String logTag = "MallBusinessImpl";

	/**
	 * Read once per instance at construction; because the endpoints are concatenated from it, a
	 * later change to apiUrl does not reach an existing instance.
	 */
	private final String baseUrl = MicroEarnApplication.apiUrl;
	
	/**
	 * These initializers read baseUrl, which Java only allows because baseUrl is declared above
	 * them; the numeric suffix alone selects the server operation.
	 */
	private final String orderPostAddressUrl = baseUrl + "204";
	private final String memberUrl = baseUrl + "225";	// 获取会员资料
	private final String genericUrl = baseUrl + "206";
	private final String orderSubmitUrl = baseUrl + "700";	// 订单提交
	private final String orderLastUrl = baseUrl + "706";
	private final String agentUrl = baseUrl + "501";	// 获取代理商
	private final String agentListUrl = baseUrl + "506";	// 获取代理商列表
	private final String orderPayDataUrl = baseUrl + "788";
	private final String auxiliaryUrl = baseUrl + "789";	// 辅助接口
	private final String commodityPictureTextUrl = baseUrl + "504";	// 图文详情接口
	private final String versionUrl = baseUrl + "103";	// 获取APK版本
	private final String commodityCommentUrl = baseUrl + "221";	// 获取商品评论
	private final String addressListUrl = baseUrl + "203";	// 配送地址列表
	private final String validateCodeUrl = baseUrl + "199";	// 验证码
	private final String checkUrl = baseUrl + "201";	// 检测
	private final String registerUrl = baseUrl + "104";	// 注册
	private final String feedbackUrl = baseUrl + "230";	// 意见和信息反馈
	private final String commodityListUrl = baseUrl + "510";	// 商品列表
	/**
	 * Shared by sendOrderAction and deleteOrder, which parse the same endpoint's reply as
	 * ResponseGlobal and AdviceStatus respectively.
	 */
	private final String orderActionUrl = baseUrl + "222";	// 对订单的操作
	private final String favoriteActionUrl = baseUrl + "223";	// 对收藏的操作
	private final String favoriteListUrl = baseUrl + "224";	// 得到收藏列表
	private final String pingUrl = baseUrl + "205";	// 连接服务器监测
	private final String refundUrl = baseUrl + "705";	// 申请维权
	private final String mallActionUrl = baseUrl + "720";
	/**
	 * Shared by sendOrderConfirm and confirmReceipt, again with ResponseGlobal versus AdviceStatus
	 * parsing.
	 */
	private final String orderConfirmUrl = baseUrl + "721";	// 确认收货
	private final String orderAfterSaleListUrl = baseUrl + "722";	// 获取售后订单列表
	private final String orderLogUrl = baseUrl + "723";	// 订单详细日志
	private final String logisticsUrl = baseUrl + "730";	// 申请办理物流
	private final String receiveUrl = baseUrl + "231";	// 接收远程消息
	private final String adviceStatusUrl = baseUrl + "724";	// 询问反馈信息是否处理状态
	private final String adviceSubmitUrl = baseUrl + "725";	// 提交反馈信息
	private final String franchiseeUrl = baseUrl + "511";	// 商家
	private final String franchiseeListUrl = baseUrl + "512";	// 商家列表请求
	
	/**
	 * The only endpoint with a word rather than a number as suffix; uploadFile posts to it.
	 */
	private final String uploadUrl = baseUrl + "Upload";	// 上传地址

	/**
	 * Posts xml to uploadUrl and returns the parsed FileUpload, or null on an empty reply or a
	 * parser exception.
	 */
	@Override
	public FileUpload uploadFile(String xml) {
		String url = uploadUrl;
		FileUpload fu = null;
		
		// The whole request body is written to the debug log, as in every method here except
		// pingServer.
		DebugLog.info(logTag, "url=" + url + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(url, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		// TextUtils.isEmpty is true for both null and "", so a post that yields no string and an
		// empty reply both skip parsing and leave the result null.
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				fu = MallXmlParser.parseFileUpload(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return fu;
	}

	/**
	 * Posts to mallActionUrl and reads the reply only as a generic ResponseGlobal, so any
	 * operation-specific data beyond that is not returned.
	 */
	@Override
	public ResponseGlobal sendMallAction(String xml) {
		ResponseGlobal responseGlobal = null;

		DebugLog.info(logTag, "url=" + mallActionUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(mallActionUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				responseGlobal = MallXmlParser.parseResponseGlobal(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return responseGlobal;
	}

	/**
	 * Fetches from orderLastUrl; the reply is parsed as a list by parseOrderLastList into the
	 * OrderLastWhithGlobal wrapper, null on failure.
	 */
	@Override
	public OrderLastWhithGlobal getOrderLast(String xml) {
		OrderLastWhithGlobal orderLastWhithGlobal = null;

		DebugLog.info(logTag, "url=" + orderLastUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderLastUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				orderLastWhithGlobal = MallXmlParser.parseOrderLastList(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return orderLastWhithGlobal;
	}

	/**
	 * Fetches the favorites list from favoriteListUrl; changes to favorites go through
	 * sendFavoriteAction on a different endpoint.
	 */
	@Override
	public FavoriteListWithGlobal getFavoriteList(String xml) {
		FavoriteListWithGlobal favoriteListWithGlobal = null;

		DebugLog.info(logTag, "url=" + favoriteListUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(favoriteListUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				favoriteListWithGlobal = MallXmlParser.parseFavoriteList(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return favoriteListWithGlobal;
	}

	/**
	 * Posts to favoriteActionUrl through a local copy of the URL; the outcome comes back as
	 * ResponseGlobal or null.
	 */
	@Override
	public ResponseGlobal sendFavoriteAction(String xml) {
		ResponseGlobal responseGlobal = null;

		String url = favoriteActionUrl;
		DebugLog.info(logTag, "url=" + url + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(url, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				responseGlobal = MallXmlParser.parseResponseGlobal(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return responseGlobal;
	}

	/**
	 * Same endpoint as deleteOrder; which order operation runs is decided by the caller's xml, and
	 * here the reply is read as ResponseGlobal.
	 */
	@Override
	public ResponseGlobal sendOrderAction(String xml) {
		ResponseGlobal responseGlobal = null;

		DebugLog.info(logTag, "url=" + orderActionUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderActionUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				responseGlobal = MallXmlParser.parseResponseGlobal(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return responseGlobal;
	}

	/**
	 * Posts to validateCodeUrl and returns the parsed ValidateCode; null means either no reply or
	 * an unreadable one.
	 */
	@Override
	public ValidateCode getValidateCode(String xml) {
		ValidateCode validateCode = null;

		DebugLog.info(logTag, "url=" + validateCodeUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(validateCodeUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				validateCode = MallXmlParser.parseValidateCode(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return validateCode;
	}

	/**
	 * Reads the comments endpoint; parseCommodityCommentList turns the reply into a
	 * CommodityCommentWithGlobal wrapper.
	 */
	@Override
	public CommodityCommentWithGlobal getCommodityComment(String xml) {
		CommodityCommentWithGlobal commodityCommentWithGlobal = null; 

		DebugLog.info(logTag, "url=" + commodityCommentUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(commodityCommentUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				commodityCommentWithGlobal= MallXmlParser.parseCommodityCommentList(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return commodityCommentWithGlobal;
	}

	/**
	 * Fetches member data from memberUrl via parseMember; the same empty-or-unparsable rule yields
	 * null.
	 */
	@Override
	public MemberWithGlobal getMember(String xml) {
		MemberWithGlobal memberWithGlobal = null;

		DebugLog.info(logTag, "url=" + memberUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(memberUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				memberWithGlobal = MallXmlParser.parseMember(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return memberWithGlobal;
	}

	/**
	 * Returns null on every call without sending a request.
	 */
	@Override
	public MemberPortraitListWithGlobal getMemberPortraitList(String xml) {
		return null;
	}

	/**
	 * Posts to versionUrl and parses with parseVersion; a null result carries no version, whether
	 * the request failed or the reply was unreadable.
	 */
	@Override
	public VersionWithGlobal getVersion(String xml) {
		VersionWithGlobal versionWithGlobal = null;

		DebugLog.info(logTag, "url=" + versionUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(versionUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				versionWithGlobal = MallXmlParser.parseVersion(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return versionWithGlobal;
	}

	/**
	 * Fetches from commodityPictureTextUrl and returns the CommodityPictureTextWithGlobal parsed
	 * from it.
	 */
	@Override
	public CommodityPictureTextWithGlobal getCommodityPictureText(String xml) {
		CommodityPictureTextWithGlobal commodityPictureTextWithGlobal = null;

		DebugLog.info(logTag, "url=" + commodityPictureTextUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(commodityPictureTextUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				commodityPictureTextWithGlobal = MallXmlParser.parseCommodityPictureText(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return commodityPictureTextWithGlobal;
	}

	/**
	 * Posts to orderPayDataUrl; parseOrderPayData builds the result, and any parser exception
	 * becomes null.
	 */
	@Override
	public OrderPayDataWithGlobal getOrderPayData(String xml) {
		OrderPayDataWithGlobal orderPayDataWithGlobal = null;

		DebugLog.info(logTag, "url=" + orderPayDataUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderPayDataUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				orderPayDataWithGlobal = MallXmlParser.parseOrderPayData(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return orderPayDataWithGlobal;
	}

	/**
	 * Fetches the list form from agentListUrl; getAgent below uses a separate endpoint for a
	 * single agent.
	 */
	@Override
	public AgentListWithGlobal getAgentList(String xml) {
		AgentListWithGlobal agentListWithGlobal = null;

		DebugLog.info(logTag, "url=" + agentListUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(agentListUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				agentListWithGlobal = MallXmlParser.parseAgentList(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return agentListWithGlobal;
	}

	/**
	 * Single-agent lookup at agentUrl, parsed with parseAgent.
	 */
	@Override
	public AgentWithGlobal getAgent(String xml) {
		AgentWithGlobal agentWithGlobal = null;

		DebugLog.info(logTag, "url=" + agentUrl + "\nxml=" + xml);
		String httpResult = HttpPostUtil.postString(agentUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				agentWithGlobal = MallXmlParser.parseAgent(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return agentWithGlobal;
	}

	/**
	 * Posts the order to orderSubmitUrl and returns the parsed OrderSubmitResult. Null does not
	 * prove the server rejected the order: an empty or unreadable reply also gives null.
	 */
	@Override
	public OrderSubmitResult submitOrder(String xml) {
		OrderSubmitResult orderSubmitResult = null;

		DebugLog.info(logTag, "url=" + orderSubmitUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderSubmitUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				orderSubmitResult = MallXmlParser.parseOrderSubmitResult(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return orderSubmitResult;
	}

	/**
	 * Fetches from orderPostAddressUrl; the reply is parsed as a list by
	 * parseOrderPostAddressList.
	 */
	@Override
	public OrderPostAddressWithGlobal getOrderPostAddress(String xml) {
		OrderPostAddressWithGlobal orderPostAddressWithGlobal = null;

		DebugLog.info(logTag, "url=" + orderPostAddressUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderPostAddressUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				orderPostAddressWithGlobal = MallXmlParser.parseOrderPostAddressList(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return orderPostAddressWithGlobal;
	}

	/**
	 * Returns null on every call without sending a request.
	 */
	@Override
	public ResponseGlobal sendPlaceholder(String xml) {
		return null;
	}
	
	/**
	 * Posts to genericUrl through a local copy and reads the reply as ResponseGlobal.
	 */
	@Override
	public ResponseGlobal sendGenericAction(String xml) {
		ResponseGlobal responseGlobal = null;
		String url = genericUrl;

		DebugLog.info(logTag, "url=" + url + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(url, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				responseGlobal = MallXmlParser.parseResponseGlobal(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return responseGlobal;
	}
	
	
	/**
	 * Unlike the other methods it logs no request line and no unparsable-reply note, so a failed
	 * parse shows only as a stack trace. A null result covers both an unreachable server and an
	 * unreadable reply.
	 */
	@Override
	public ResponseGlobal pingServer(String xml) {
		ResponseGlobal responseGlobal = null;

		String httpResult = HttpPostUtil.postString(pingUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				responseGlobal = MallXmlParser.parseResponseGlobal(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return responseGlobal;
	}

	/**
	 * Parses with parseLogForDetails; like pingServer, its catch block prints only the stack
	 * trace, with no DebugLog note.
	 */
	@Override
	public LogForDetails getOrderLog(String xml) {
		LogForDetails logForDetails = null;

		DebugLog.info(logTag, "url=" + orderLogUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderLogUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				logForDetails = MallXmlParser.parseLogForDetails(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return logForDetails;
	}

	/**
	 * Posts to orderConfirmUrl and reads the reply as ResponseGlobal; confirmReceipt posts to the
	 * same URL but returns AdviceStatus.
	 */
	@Override
	public ResponseGlobal sendOrderConfirm(String xml) {
		ResponseGlobal responseGlobal = null;

		DebugLog.info(logTag, "url=" + orderConfirmUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderConfirmUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				responseGlobal = MallXmlParser.parseResponseGlobal(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return responseGlobal;
	}

	/**
	 * Posts to orderActionUrl, the same URL as sendOrderAction, so the xml alone must mark this as
	 * a delete; the reply is parsed as AdviceStatus.
	 */
	@Override
	public AdviceStatus deleteOrder(String xml) {
		AdviceStatus adviceStatus = null;

		DebugLog.info(logTag, "url=" + orderActionUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderActionUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				adviceStatus = MallXmlParser.parseAdviceStatus(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return adviceStatus;
	}

	/**
	 * Same URL as sendOrderConfirm with AdviceStatus parsing; callers choose between them by the
	 * result type they need.
	 */
	@Override
	public AdviceStatus confirmReceipt(String xml) {
		AdviceStatus adviceStatus = null;

		DebugLog.info(logTag, "url=" + orderConfirmUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderConfirmUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				adviceStatus = MallXmlParser.parseAdviceStatus(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return adviceStatus;
	}

	/**
	 * Posts to refundUrl and returns the generic ResponseGlobal outcome, null if empty or
	 * unreadable.
	 */
	@Override
	public ResponseGlobal submitAfterSaleApply(String xml) {
		ResponseGlobal responseGlobal = null;

		DebugLog.info(logTag, "url=" + refundUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(refundUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				responseGlobal = MallXmlParser.parseResponseGlobal(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return responseGlobal;
	}

	/**
	 * Fetches from orderAfterSaleListUrl and parses the list with parseOrderAfterSaleList.
	 */
	@Override
	public OrderAfterSaleListWithGlobal getOrderAfterSaleList(String xml) {
		OrderAfterSaleListWithGlobal orderAfterSaleListWithGlobal = null;

		DebugLog.info(logTag, "url=" + orderAfterSaleListUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(orderAfterSaleListUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				orderAfterSaleListWithGlobal = MallXmlParser.parseOrderAfterSaleList(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return orderAfterSaleListWithGlobal;
	}
	
	/**
	 * Queries adviceStatusUrl; the reply shares the AdviceStatus type with submitAdvice and the
	 * two order methods above.
	 */
	@Override
	public AdviceStatus getAdviceStatus(String xml) {
		AdviceStatus adviceStatus = null;

		DebugLog.info(logTag, "url=" + adviceStatusUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(adviceStatusUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				adviceStatus = MallXmlParser.parseAdviceStatus(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return adviceStatus;
	}

	/**
	 * Posts to adviceSubmitUrl and parses the same AdviceStatus shape as getAdviceStatus.
	 */
	@Override
	public AdviceStatus submitAdvice(String xml) {
		AdviceStatus adviceStatus = null;

		DebugLog.info(logTag, "url=" + adviceSubmitUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(adviceSubmitUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				adviceStatus = MallXmlParser.parseAdviceStatus(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return adviceStatus;
	}

	/**
	 * Single-item lookup at franchiseeUrl through a local copy of the URL, parsed with
	 * parseFranchisee.
	 */
	@Override
	public Franchisee getFranchisee(String xml) {
		Franchisee franchisee = null;

		String url = franchiseeUrl;

		DebugLog.info(logTag, "url=" + url + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(url, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				franchisee = MallXmlParser.parseFranchisee(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return franchisee;
	}

	/**
	 * Fetches from commodityListUrl; parseCommodityList builds the CommodityListWithGlobal result,
	 * null on empty or unreadable replies.
	 */
	@Override
	public CommodityListWithGlobal getCommodityList(String xml) {
		CommodityListWithGlobal commodityListWithGlobal = null;

		DebugLog.info(logTag, "url=" + commodityListUrl + "\nxml=" + xml);

		String httpResult = HttpPostUtil.postString(commodityListUrl, xml);
		DebugLog.info(logTag, "httpResult=" + httpResult);
		if (TextUtils.isEmpty(httpResult) == false) {
			try {
				commodityListWithGlobal = MallXmlParser.parseCommodityList(httpResult);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.info(logTag, "服务器返回结果无法解析");
			}
		}

		return commodityListWithGlobal;
	}
}
