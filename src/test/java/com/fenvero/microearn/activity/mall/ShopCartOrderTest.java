/*
 * Exercises the mall's cart and order flow end to end under Robolectric against a stub server. It
 * covers cart rows grouped by store, edits and deletes that reach local storage, checkout guards,
 * and order confirmation with its address and login checks. It also covers the order list by
 * status with paging, cancel, delete, receipt confirmation and the order detail screen. The cart
 * is held in three local DAOs (product detail, spec line, store), which setUp empties and
 * addToCart fills. Started activities are rebuilt from their captured intents, and results such as
 * a picked address, a login or a cancel are fed back by hand with receiveResult. The ordered
 * helper logs in, saves an address and places one buy-now order; several tests start from it.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.PaymentChooseActivity;
import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.CommoditySpesc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.OrderApi;
import stubserver.StubServer;
import stubserver.TestServer;
import unnamed.AgentInfo;
import unnamed.CommodityDetailHolder;
import unnamed.CommoditySpescInfo;
import unnamed.DaoFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's cart, order confirmation, order list and detail, cancel. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartOrderTest {
	/**
	 * Two store ids: the same spec added under both shows up as two groups in the cart.
	 */
	static final String STORE1 = "10000117", STORE2 = "10000177";
	private StubServer server;
	private Context context;

	@Before
	public void setUp() {
		server = TestServer.start();
		context = RuntimeEnvironment.getApplication();
		// Cart data stays in these DAOs across tests, so all three are emptied first.
		DaoFactory.createPrimaryDao(context).clear();
		DaoFactory.createSecondaryDao(context).clear();
		DaoFactory.createTertiaryDao(context).clear();
	}

	/**
	 * Accepts either a row View or an Activity, so one helper reads both screen fields and
	 * list-row fields.
	 */
	static String text(Object in, int id) {
		return ((TextView) (in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id))).getText().toString();
	}

	/**
	 * setup() runs create, start and resume before returning the activity.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Puts a spec of the catalogue in the cart the way the product screen does. */
	static void addToCart(Context c, String goodsId, String specId, String price, String agentId, int quantity) {
		CommodityDetailBean bean = new CommodityDetailBean();
		CommodityDetailBean.Detail detail = new CommodityDetailBean.Detail();
		detail.setId(goodsId);
		detail.setName("坚果礼盒");
		bean.setDetail(detail);
		DaoFactory.createPrimaryDao(c).save(new CommodityDetailHolder(bean));
		CommoditySpesc spesc = new CommoditySpesc();
		spesc.setId(specId);
		spesc.setPrice(price);
		spesc.setSKUName("500g");
		// The spec line carries the store id; lookups below read it back by spec id followed by
		// store id, for example "10011" + STORE1.
		CommoditySpescInfo line = new CommoditySpescInfo(spesc, agentId);
		// The index holds the quantity, which is multiplied by the price in the cart totals
		// checked below.
		line.setIndex(quantity);
		line.setCode(goodsId);
		DaoFactory.createSecondaryDao(c).save(line);
		Agent agent = new Agent();
		agent.setId(agentId);
		// The store name is derived from its id, e.g. 店10000117.
		agent.setName("店" + agentId);
		DaoFactory.createTertiaryDao(c).save(new AgentInfo(agent));
	}

	/** The user's default address, saved at the server the way the address screen saves it. */
	public static void saveAddress() {
		// Sends the address through the app's own requestor and request builder, with Id 0 and
		// Status true; the confirm screen later loads it as the receiver.
		BaseActivity.getRequestor().sendGenericAction(BaseActivity.buildRequestXml("<Id>0</Id><CityId>440306</CityId>"
				+ "<CityName>宝安区</CityName><CityParentIdRoute>440000,440300,</CityParentIdRoute>"
				+ "<CityParentNameRoute>广东省,深圳市,</CityParentNameRoute><Address>西乡大道1号</Address>"
				+ "<Postcode>null</Postcode><Contact>张三</Contact><Mobile>13800000011</Mobile><Telphone>null</Telphone><Status>true</Status>"));
	}

	static MallMainActivity openTab(int tab) {
		// Set before the build so the new main screen opens on that tab; tab 4 is the cart
		// throughout these tests.
		MallMainActivity.currentTab = tab;
		return Robolectric.buildActivity(MallMainActivity.class).setup().get();
	}

	@Test
	public void cartGroupsByStoreAndEditsAndDeletesReachTheirLines() {
		Await.login(server, "13800000011", "123456");
		addToCart(context, "1001", "10011", "88", STORE1, 1);
		addToCart(context, "1001", "10011", "88", STORE2, 2);
		MallMainActivity main = openTab(4);
		ListView list = (ListView) main.findViewById(R.id.cat_goodsList);
		TextView total = (TextView) main.findViewById(R.id.tvEndDate);
		// Six rows for two one-line stores: each store group takes three rows with its spec line
		// at offset 1, which is why rows 1 and 4 are used below.
		assertEquals(6, list.getAdapter().getCount());
		// 1 × 88 for the first store plus 2 × 88 for the second gives 264.
		assertEquals("264元", total.getText().toString());

		EditText num = (EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.btn_num);
		num.setText("3");
		// Typing alone already updates the stored quantity, which is looked up by spec id plus
		// store id.
		assertEquals(3, ((CommoditySpescInfo) DaoFactory.createSecondaryDao(context).findById("10011" + STORE1)).getIndex());
		// The total is recomputed on Enter: 3 × 88 + 2 × 88 = 440.
		num.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("440元", total.getText().toString());

		// Row 4 is the second store's line, so its icon opens the product screen for STORE2.
		list.getAdapter().getView(4, null, list).findViewById(R.id.icon).performClick();
		Intent product = Await.started(main);
		assertEquals(MallCommodityActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(STORE2, product.getStringExtra("agentId"));
		list.getAdapter().getView(4, null, list).findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Once the line is deleted, only the first store's three rows remain, the total falls back
		// to 3 × 88 = 264, and one store is left in the store DAO.
		Await.until(() -> list.getAdapter().getCount() == 3);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("264元", total.getText().toString());
		assertNull(DaoFactory.createSecondaryDao(context).findById("10011" + STORE2));
		assertNotNull(DaoFactory.createSecondaryDao(context).findById("10011" + STORE1));
		assertEquals(1, DaoFactory.createTertiaryDao(context).findAll().size());
	}

	@Test
	public void checkoutNeedsItemsAndALogin() {
		MallMainActivity main = openTab(4);
		// Empty cart and no login: the empty-cart message is expected before any login check.
		Await.click(main, R.id.btnSingleTrip);
		Await.toast("亲，您的购物车是空的！");
		addToCart(context, "1001", "10011", "88", STORE1, 1);
		// A new main screen is built so that it shows the line just added.
		main = openTab(4);
		Await.click(main, R.id.btnSingleTrip);
		Await.toast("请先登录");
		assertEquals(MemberLoginActivity.class.getName(), Await.started(main).getComponent().getClassName());
	}

	/** From the cart: default address (204), submit (700), payment hand-over; the cart is emptied. */
	@Test
	public void orderFromCartGoesToPaymentAndShowsInTheList() {
		Await.login(server, "13800000012", "123456");
		// The address is saved before the confirm screen opens so that it loads as the receiver.
		saveAddress();
		addToCart(context, "1001", "10011", "88", STORE1, 1);
		addToCart(context, "1001", "10011", "88", STORE2, 2);
		MallMainActivity main = openTab(4);
		Await.click(main, R.id.btnSingleTrip);
		Intent confirm = Await.started(main);
		assertEquals(MallOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		MallOrderConfirmActivity activity = open(MallOrderConfirmActivity.class, confirm);
		// Quantities 1 + 2 give three items, and at 88 each the price is 264.
		assertEquals("共计3件商品￥264元", text(activity, R.id.tvOrderPrice));
		// The receiver loads asynchronously; the address line then joins the province and city
		// route with the district and street.
		Await.until(() -> "张三".equals(text(activity, R.id.tvReceiver)));
		assertEquals("广东省深圳市宝安区西乡大道1号", text(activity, R.id.tvAddress));
		Await.click(activity, R.id.btnConfirm);
		Intent pay = Await.started(activity);
		assertEquals(PaymentChooseActivity.class.getName(), pay.getComponent().getClassName());
		assertNotNull(pay.getStringExtra("orderId"));
		// After the order is submitted, the spec DAO holds no cart lines.
		assertTrue(DaoFactory.createSecondaryDao(context).findAll().isEmpty());

		MallOrderListActivity orders = Robolectric.buildActivity(MallOrderListActivity.class,
				new Intent(context, MallOrderListActivity.class).putExtra("status", "2")).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		// Two stores in the cart produce two orders in the list.
		Await.until(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void confirmWithoutAddressOrLoginSubmitsNothing() {
		addToCart(context, "1001", "10011", "88", STORE1, 1);
		Await.login(server, "13800000013", "123456");
		MallMainActivity main = openTab(4);
		Await.click(main, R.id.btnSingleTrip);
		MallOrderConfirmActivity activity = open(MallOrderConfirmActivity.class, Await.started(main));
		// With no saved address, a warning appears as soon as the screen opens, and confirming is
		// refused.
		Await.toast("请创建收货地址");
		Await.click(activity, R.id.btnConfirm);
		Await.toast("请选择收件人地址");
		saveAddress();
		// After an address is saved, modify opens the address list; its single row is picked and
		// the result handed back, which fills in the receiver.
		Await.click(activity, R.id.btnModify);
		Intent pick = Await.started(activity);
		MallPostAddressListActivity addresses = open(MallPostAddressListActivity.class, pick);
		Await.until(() -> ((ListView) addresses.findViewById(R.id.lvPostAddress)).getCount() == 1);
		((ListView) addresses.findViewById(R.id.lvPostAddress)).performItemClick(null, 0, 0);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
		assertEquals("张三", text(activity, R.id.tvReceiver));

		// Logged out, with an empty cart attribute and no intent: confirming now sends the user to
		// the login screen.
		unnamed.AppUtils.clearLoginInfo(context);
		MicroEarnApplication.getInstance().putAttribute("cart", new java.util.HashMap());
		MallOrderConfirmActivity loggedOut = Robolectric.buildActivity(MallOrderConfirmActivity.class).setup().get();
		Await.click(loggedOut, R.id.btnConfirm);
		Await.toast("请先登录");
		assertEquals(MemberLoginActivity.class.getName(), Await.started(loggedOut).getComponent().getClassName());
	}

	/** After logging in from the confirm screen, the next confirm submits the order. */
	@Test
	public void loggingInFromTheConfirmScreenLetsTheOrderThrough() {
		MallOrderConfirmActivity confirm = open(MallOrderConfirmActivity.class, buyNow(0));
		Await.click(confirm, R.id.btnConfirm);
		Intent login = Await.started(confirm);
		Await.login(server, "13800000015", "123456");
		saveAddress();
		// The login result is sent only after the server login and the address save, so the
		// screen's reload finds both.
		shadowOf(confirm).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("result", "success"));
		Await.until(() -> "张三".equals(text(confirm, R.id.tvReceiver)));
		Await.click(confirm, R.id.btnConfirm);
		assertEquals(PaymentChooseActivity.class.getName(), Await.started(confirm).getComponent().getClassName());
	}

	/**
	 * Builds the extras a buy-now purchase passes in: spec 10011 at 88 from STORE1 with the given
	 * payType, so each order is one unit costing 88.
	 */
	static Intent buyNow(int payType) {
		CommodityDetailBean bean = new CommodityDetailBean();
		bean.setDetail(new CommodityDetailBean.Detail());
		CommoditySpesc spesc = new CommoditySpesc();
		spesc.setId("10011");
		spesc.setPrice("88");
		Agent agent = new Agent();
		agent.setId(STORE1);
		return new Intent(RuntimeEnvironment.getApplication(), MallOrderConfirmActivity.class).putExtra("commodityDetailBean", bean)
				.putExtra("commoditySpesc", spesc).putExtra("agent", agent).putExtra("payType", payType);
	}

	/** One buy-now order (payType 1 pays it from the balance), then the list of the given status. */
	static MallOrderListActivity ordered(StubServer server, String phone, int payType, String status) {
		// The account balance is set to 200 so that a payType 1 order can be paid from it; 200 −
		// 88 leaves 112.
		Await.login(server, phone, "123456").balance = 200;
		saveAddress();
		MallOrderConfirmActivity confirm = open(MallOrderConfirmActivity.class, buyNow(payType));
		Await.until(() -> "张三".equals(text(confirm, R.id.tvReceiver)));
		Await.click(confirm, R.id.btnConfirm);
		// Waits for the payment screen to be started, which shows the order was submitted, before
		// the list is opened.
		Await.started(confirm);
		// The status string goes straight in as the list's extra; the helper then waits for
		// exactly one order.
		MallOrderListActivity orders = Robolectric.buildActivity(MallOrderListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MallOrderListActivity.class).putExtra("status", status)).setup().get();
		Await.until(() -> ((ListView) orders.findViewById(R.id.order_list)).getAdapter().getCount() == 1);
		return orders;
	}

	static View row(MallOrderListActivity orders) {
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		// With a null convertView, a new row is inflated from the current data; a row built
		// earlier does not follow later reloads, so tests call row again after each change.
		return list.getAdapter().getView(0, null, list);
	}

	/** Unpaid: pay opens the payment screen; cancel (a reason is needed) cancels, then delete removes it. */
	@Test
	public void unpaidOrderCanBePaidCancelledAndDeleted() {
		MallOrderListActivity orders = ordered(server, "13800000015", 0, "99");
		View row = row(orders);
		assertEquals("已下单", text(row, R.id.order_status));
		row.findViewById(R.id.tvPay).performClick();
		assertEquals(PaymentChooseActivity.class.getName(), Await.started(orders).getComponent().getClassName());
		((ViewGroup) row.findViewById(R.id.llGoods)).getChildAt(0).performClick();
		assertEquals(PhysicalCommodityDetailActivity.class.getName(), Await.started(orders).getComponent().getClassName());

		row.findViewById(R.id.TextView03).performClick();
		Intent cancelIntent = Await.started(orders);
		MallOrderCancelActivity cancel = open(MallOrderCancelActivity.class, cancelIntent);
		// The contact field stays hidden when cancelling this unpaid order.
		assertEquals(View.GONE, cancel.findViewById(R.id.EditText01).getVisibility());
		Await.click(cancel, R.id.button1);
		// With the spinner on its first entry, no reason counts as chosen; entry 1 lets the cancel
		// through, and the screen then finishes.
		Await.toast("请选择退货原因");
		((Spinner) cancel.findViewById(R.id.spinner1)).setSelection(1);
		Await.click(cancel, R.id.button1);
		Await.toast("取消成功！");
		assertTrue(cancel.isFinishing());
		// Feeding the success result back makes the list reload, and the same order now shows as
		// cancelled.
		shadowOf(orders).receiveResult(cancelIntent, Activity.RESULT_OK, new Intent().putExtra("result", "success"));
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		Await.until(() -> list.getAdapter().getCount() == 1 && "已取消".equals(text(row(orders), R.id.order_status)));
		assertEquals("已取消", text(row(orders), R.id.order_status));

		row(orders).findViewById(R.id.delorderimg).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.toast("删除成功");
		assertEquals(0, list.getAdapter().getCount());
	}

	/** Buy now paid from the balance (790): no pay, cancel or delete; shipped by the operator, receipt is confirmed. */
	@Test
	public void paidOrderIsShippedThenConfirmedReceivedAndShownInDetail() {
		MallOrderListActivity orders = ordered(server, "13800000016", 1, "99");
		// Paying from the balance took 88 off 200; the comparison uses a 0.001 tolerance.
		assertEquals(112, server.state.byPhone("13800000016").balance, 0.001);
		View row = row(orders);
		assertEquals("待发货", text(row, R.id.order_status));
		assertEquals(View.GONE, row.findViewById(R.id.tvPay).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.TextView03).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.delorderimg).getVisibility());

		String id = text(row, R.id.order_id);
		// Ships the order at the server the way the operator would, so the status "4" list below
		// picks it up.
		assertTrue(OrderApi.ship(server, id));
		MallOrderListActivity shipped = Robolectric.buildActivity(MallOrderListActivity.class,
				new Intent(context, MallOrderListActivity.class).putExtra("status", "4")).setup().get();
		Await.until(() -> ((ListView) shipped.findViewById(R.id.order_list)).getAdapter().getCount() == 1);
		row = row(shipped);
		// Once the order is shipped, the tvPay button is relabelled for confirming receipt and
		// made visible.
		assertEquals("确认收货", text(row, R.id.tvPay));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tvPay).getVisibility());
		row.findViewById(R.id.tvPay).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.toast("操作成功");
		// The row is rebuilt to read the new status; an after-sale action now appears.
		row = row(shipped);
		assertEquals("已完成", text(row, R.id.order_status));
		assertEquals(View.VISIBLE, row.findViewById(R.id.tvAfterSale).getVisibility());

		row.findViewById(R.id.TextViewDt).performClick();
		MallOrderDetailActivity detail = open(MallOrderDetailActivity.class, Await.started(shipped));
		// The detail shows the same order number, hides pay, and offers after-sale.
		assertEquals(id, text(detail, R.id.order_no));
		assertEquals(View.GONE, detail.findViewById(R.id.rechange_ok).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tvAfterSale).getVisibility());
	}

	/** A paid order's cancel needs a contact and a mobile number (no screen offers it); once shipped it fails. */
	@Test
	public void paidOrderCancelNeedsContactAndFailsOnceShipped() {
		MallOrderListActivity orders = ordered(server, "13800000018", 1, "99");
		// Opens the cancel screen directly, passing the list's first order as a serializable
		// extra.
		MallOrderCancelActivity cancel = open(MallOrderCancelActivity.class, new Intent(context, MallOrderCancelActivity.class)
				.putExtra("order", (java.io.Serializable) MallOrderListActivity.getOrderList(orders).get(0)));
		((Spinner) cancel.findViewById(R.id.spinner1)).setSelection(1);
		Await.click(cancel, R.id.button1);
		Await.toast("请输入联系人");
		Await.type(cancel, R.id.EditText01, "张三");
		// A ten-digit mobile number is rejected; the eleven-digit one typed next is accepted.
		Await.type(cancel, R.id.EditText03, "1380000001");
		Await.click(cancel, R.id.button1);
		Await.toast("请输入正确的手机号码");
		Await.type(cancel, R.id.EditText03, "13800000018");
		// Shipping happens only once the form is valid, so the final click fails at the server
		// rather than in validation.
		OrderApi.ship(server, text(row(orders), R.id.order_id));
		Await.click(cancel, R.id.button1);
		Await.toast("操作失败！");
	}

	/** 25 orders, 20 a page: scrolling to the end appends the rest, then loads no more. */
	@Test
	public void orderListLoadsTheNextPageAtTheEndUntilAllAreShown() {
		Await.login(server, "13800000019", "123456");
		// One order entry with a leading comma; repeating it 25 times and dropping the first
		// character gives a JSON array of 25 orders, each for one unit of spec 10011 from STORE1.
		String order = ",{\"Agent\":\"" + STORE1 + "\",\"Goos\":[{\"Amount\":\"1\",\"Id\":\"10011\"}]}";
		BaseActivity.getRequestor().submitOrder(BaseActivity.buildRequestXml("{\"Address\":{\"Contact\":\"张三\",\"Mobile\":"
				+ "\"13800000019\"},\"Order\":[" + order.repeat(25).substring(1) + "]}"));
		// No status extra is passed here.
		MallOrderListActivity orders = open(MallOrderListActivity.class, new Intent(context, MallOrderListActivity.class));
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		Await.until(() -> list.getAdapter().getCount() == 20);
		MallHomeTest.scrollToEnd(list);
		Await.until(() -> list.getAdapter().getCount() == 25);
		assertEquals(25, list.getAdapter().getCount());
		MallHomeTest.scrollToEnd(list);
		// A second scroll after all 25 orders are shown leaves the progress bar hidden.
		assertEquals(View.GONE, orders.progressBar.getVisibility());
	}

	/** The detail of an unpaid order offers pay and cancel; a cancel there is handed back to the list. */
	@Test
	public void unpaidOrderDetailPaysAndCancels() {
		MallOrderListActivity orders = ordered(server, "13800000017", 0, "99");
		row(orders).findViewById(R.id.TextViewDt).performClick();
		MallOrderDetailActivity detail = open(MallOrderDetailActivity.class, Await.started(orders));
		Await.click(detail, R.id.rechange_ok);
		assertEquals(PaymentChooseActivity.class.getName(), Await.started(detail).getComponent().getClassName());
		Await.click(detail, R.id.button1);
		Intent cancel = Await.started(detail);
		assertEquals(MallOrderCancelActivity.class.getName(), cancel.getComponent().getClassName());
		// A successful cancel returned to the detail screen closes it and passes the same result
		// on to its caller.
		shadowOf(detail).receiveResult(cancel, Activity.RESULT_OK, new Intent().putExtra("result", "success"));
		assertTrue(detail.isFinishing());
		assertEquals("success", shadowOf(detail).getResultIntent().getStringExtra("result"));
	}

	/** After a paid return the detail offers no second payment; opened without an order it closes. */
	@Test
	public void orderDetailAfterPaymentOrWithoutOrder() {
		MallOrderListActivity orders = ordered(server, "13800000018", 0, "99");
		row(orders).findViewById(R.id.TextViewDt).performClick();
		org.robolectric.android.controller.ActivityController<MallOrderDetailActivity> screen =
				Robolectric.buildActivity(MallOrderDetailActivity.class, Await.started(orders)).setup();
		MallOrderDetailActivity detail = screen.get();
		Await.click(detail, R.id.rechange_ok);
		Intent pay = Await.started(detail);
		// Pausing before the result and resuming after it mimics leaving for payment and coming
		// back; the resumed screen then hides its pay button.
		screen.pause();
		shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("result", "success"));
		screen.resume();
		assertEquals(View.GONE, detail.findViewById(R.id.rechange_ok).getVisibility());

		// A screen that finishes in onCreate goes straight to onDestroy on a device.
		MallOrderDetailActivity empty = Robolectric.buildActivity(MallOrderDetailActivity.class).create().get();
		// Without an order extra, the detail reports the failure and finishes.
		Await.toast("获取数据失败！");
		assertTrue(empty.isFinishing());
	}
}
