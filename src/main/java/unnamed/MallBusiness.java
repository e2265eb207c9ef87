/*
 * Declares the mall calls, one method per request type. Each takes a complete XML request string
 * and returns the parsed reply as the declared type; the trailing comment gives the request
 * number. A few numbers appear on two methods with different return types, so the same request can
 * be read either as a plain ResponseGlobal or as an AdviceStatus. Some numbers also carry more
 * than one action, and the XML body must say which.
 */
package unnamed;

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

/**
 * 商城接口：每个方法把请求XML发到一个接口号（见 MallBusinessClient）。
 */
public interface MallBusiness {
	FileUpload uploadFile(String xml);	// Upload

	ResponseGlobal sendMallAction(String xml);	// 720

	OrderLastWhithGlobal getOrderLast(String xml);	// 706

	FavoriteListWithGlobal getFavoriteList(String xml);	// 224

	/**
	 * Adding and cancelling a favourite go through the same request; the XML body chooses the
	 * action.
	 */
	ResponseGlobal sendFavoriteAction(String xml);	// 223 收藏添加/取消

	/**
	 * The same request number as deleteOrder, read here as a plain ResponseGlobal.
	 */
	ResponseGlobal sendOrderAction(String xml);	// 222

	/**
	 * The same request number as sendOrderAction; only the type the reply is parsed into differs.
	 */
	AdviceStatus deleteOrder(String xml);	// 222 删除订单

	ValidateCode getValidateCode(String xml);	// 199

	CommodityCommentWithGlobal getCommodityComment(String xml);	// 221

	MemberWithGlobal getMember(String xml);	// 225

	MemberPortraitListWithGlobal getMemberPortraitList(String xml);

	VersionWithGlobal getVersion(String xml);	// 103

	CommodityPictureTextWithGlobal getCommodityPictureText(String xml);	// 504

	OrderPayDataWithGlobal getOrderPayData(String xml);	// 788

	AgentListWithGlobal getAgentList(String xml);	// 506

	AgentWithGlobal getAgent(String xml);	// 501

	OrderSubmitResult submitOrder(String xml);	// 700

	OrderPostAddressWithGlobal getOrderPostAddress(String xml);	// 204

	ResponseGlobal sendPlaceholder(String xml);

	/**
	 * Saving and deleting a delivery address share this request; the XML body chooses which.
	 */
	ResponseGlobal sendGenericAction(String xml);	// 206 配送地址保存/删除

	ResponseGlobal pingServer(String xml);	// 205

	LogForDetails getOrderLog(String xml);	// 723

	/**
	 * The same request number as confirmReceipt, read here as a plain ResponseGlobal.
	 */
	ResponseGlobal sendOrderConfirm(String xml);	// 721

	/**
	 * The same request as sendOrderConfirm, with the reply parsed as an AdviceStatus.
	 */
	AdviceStatus confirmReceipt(String xml);	// 721 确认收货

	/**
	 * An after-sale application and an order cancellation share this request; the XML body tells
	 * them apart.
	 */
	ResponseGlobal submitAfterSaleApply(String xml);	// 705 售后申请/取消订单

	OrderAfterSaleListWithGlobal getOrderAfterSaleList(String xml);	// 722

	AdviceStatus getAdviceStatus(String xml);	// 724

	AdviceStatus submitAdvice(String xml);	// 725

	Franchisee getFranchisee(String xml);	// 511

	CommodityListWithGlobal getCommodityList(String xml);	// 510
}
