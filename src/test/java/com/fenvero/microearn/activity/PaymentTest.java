/*
 * Pays orders through PaymentChooseActivity, by account balance or through AlipayActivity, and
 * walks physical goods from the exchange list to the detail screen, the spec screen and the order
 * confirmation. order() posts an order straight to the stub and returns its number, so the payment
 * tests need not drive the shop screens. choose() opens the chooser for an order and waits until
 * it has built its pay intent from the server's answer. A paid order cannot be opened for payment
 * again. PayTask.setPaid sets a static flag that decides whether the Alipay screen ends as paid;
 * tearDown resets it to false so it does not carry into the next test.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderConfirmActivity;
import com.fenvero.microearn.activity.mall.ShopCartOrderTest;
import com.fenvero.microearn.payment.alipay.AlipayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment of an order (788, 790, Alipay stand-in) and the physical goods for earnings (502, 503, 223). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private StubServer server;
	private StubState.Member member;

	@Before
	public void setUp() {
		server = TestServer.start();
		member = Await.login(server, "13800000301", "123456");
	}

	@After
	public void tearDown() {
		// The paid flag is static, so clearing it here keeps a test that set it from affecting the
		// next one.
		PayTask.setPaid(false);
	}

	/** Orders one 500g box of nuts (88 yuan) as the shop's order screen would; returns the order number. */
	private String order() throws Exception {
		// The body is an XML envelope holding the member's token and a JSON order for one unit of
		// goods 10011 with a delivery address.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "700").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("<content><global><token>" + member.token + "</token></global><body>{\"Address\":{\"Contact\":\"张三\","
					+ "\"Mobile\":\"13800000301\"},\"Order\":[{\"Agent\":\"888888\",\"Goos\":[{\"Amount\":1,\"Id\":\"10011\"}]}]}"
					+ "</body></content>").getBytes(StandardCharsets.UTF_8));
		}
		// The \A delimiter makes the Scanner return the whole reply as a single token.
		String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		// (?s) lets .* cross line breaks; the greedy leading .* takes the last <Id> in the reply,
		// and a reply with no <Id> comes back unchanged.
		return reply.replaceAll("(?s).*<Id>(.*)</Id>.*", "$1");
	}

	private PaymentChooseActivity choose(String orderId) {
		Intent intent = new Intent(MicroEarnApplication.getInstance(), PaymentChooseActivity.class)
				.putExtra("orderId", orderId).putExtra("isStartedForPay", true);
		PaymentChooseActivity screen = Robolectric.buildActivity(PaymentChooseActivity.class, intent).setup().get();
		// The pay intent exists only after the server has answered with the order, so choices
		// clicked earlier would have nothing to pay.
		Await.until(() -> PaymentChooseActivity.getPayIntent(screen) != null);
		return screen;
	}

	@Test
	public void payByBalanceNeedsEnoughAndPaysTheOrder() throws Exception {
		String no = order();
		// 50 is below the order's 88, so paying by balance must be refused and the screen must
		// stay open.
		member.balance = 50;
		PaymentChooseActivity screen = choose(no);
		Await.click(screen, R.id.rlPayByAcountMoney);
		Await.toast("账户余额不足");
		assertFalse(screen.isFinishing());
		member.balance = 100;
		Await.click(screen, R.id.rlPayByAcountMoney);
		Await.toast("支付成功");
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("success", shadowOf(screen).getResultIntent().getStringExtra("result"));
		// 100 − 88 = 12 left in the balance after paying.
		assertEquals(12, member.balance, 0.001);
		choose(no);
		// Reopening the paid order is refused by the server with this toast.
		Await.toast("请求数据失败！订单不存在或已支付");
	}

	@Test
	public void alipayAnswersUnpaidUnlessSetPaid() throws Exception {
		String no = order();
		PaymentChooseActivity screen = choose(no);
		Await.click(screen, R.id.rlAlipay);
		Intent pay = Await.started(screen);
		assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(no, pay.getStringExtra("out_trade_no"));
		// total_fee is sent with two decimals: 88 becomes "88.00".
		assertEquals("88.00", pay.getStringExtra("total_fee"));

		AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
		Await.until(alipay::isFinishing);
		// With the paid flag off, the Alipay screen finishes with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());

		PayTask.setPaid(true);
		alipay = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
		AlipayActivity paid = alipay;
		Await.until(paid::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
		// Robolectric does not route results between activities, so the Alipay result is handed to
		// the chooser by hand; the chooser then finishes with RESULT_OK.
		shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, shadowOf(paid).getResultIntent());
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		choose(no);
		Await.toast("请求数据失败！订单不存在或已支付");
	}

	@Test
	public void alipayRefusesIncompleteOrderInfo() {
		Intent intent = new Intent(MicroEarnApplication.getInstance(), AlipayActivity.class).putExtra("orderId", "1");
		AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, intent).setup().get();
		Await.toast("支付宝订单信息不全，无法启动支付宝支付");
		assertTrue(alipay.isFinishing());
	}

	@Test
	public void travelOrderPayLinkReachesAlipayAndPaysTheTrip() throws Exception {
		Intent page = new Intent(MicroEarnApplication.getInstance(), WebActivity.class).putExtra("url", server.url() + "flight");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
		WebView view = web.findViewById(R.id.webView1);
		// The shadow WebView loads nothing, so the page's HTML is fetched straight from the stub
		// to find its pay link.
		String html = new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		// The greedy leading .* makes this take the last href in the page.
		String link = html.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
		// The WebView client intercepts the pay link and starts PaymentChooseActivity with the
		// travel order.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
		PaymentChooseActivity screen = Robolectric.buildActivity(PaymentChooseActivity.class, Await.started(web)).setup().get();
		Await.until(() -> PaymentChooseActivity.getPayIntent(screen) != null);
		Await.click(screen, R.id.rlAlipay);
		Intent pay = Await.started(screen);
		assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
		// The link's Id parameter is the trip's order number, and Alipay receives it as
		// out_trade_no.
		assertEquals(link.replaceAll(".*Id=([^&]*).*", "$1"), pay.getStringExtra("out_trade_no"));
		assertEquals("680.00", pay.getStringExtra("total_fee"));

		PayTask.setPaid(true);
		AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
		Await.until(alipay::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());
		// The chooser is rebuilt with the same intent; the trip is now paid, so it is refused.
		Robolectric.buildActivity(PaymentChooseActivity.class, screen.getIntent()).setup();
		Await.toast("请求数据失败！订单不存在或已支付");
	}

	/** Exchange tab, second page, the third item (矿泉水, one spec at 2 yuan): its detail screen, loaded. */
	private static PhysicalCommodityDetailActivity waterDetail() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.switchTab(2);
		ExchangedFragment exchanged = (ExchangedFragment) main.fragments.get(1);
		exchanged.selectTab(2);
		PhysicalCommodityListFragment page = (PhysicalCommodityListFragment) ExchangedFragment.getFragments(exchanged).get(1);
		List items = PhysicalCommodityListFragment.getItemList(page);
		Await.until(() -> items.size() == 7);
		ListView list = (ListView) page.getView().findViewById(R.id.lvPhysicalCommodity);
		// The position counts the list's header views, so adding them keeps the click on the third
		// item.
		list.performItemClick(null, list.getHeaderViewsCount() + 2, 2);
		Intent started = Await.started(main);
		PhysicalCommodityDetailActivity detail = Robolectric.buildActivity(PhysicalCommodityDetailActivity.class, started)
				.setup().get();
		Await.until(() -> ((TextView) detail.findViewById(R.id.tvInventory)).getText().length() > 0);
		return detail;
	}

	/** The spec screen the intent opens, once the member's balance has arrived. */
	private static PhysicalCommoditySKUChooseActivity specScreen(Intent intent) {
		PhysicalCommoditySKUChooseActivity sku = Robolectric.buildActivity(PhysicalCommoditySKUChooseActivity.class, intent)
				.setup().get();
		Await.until(() -> ((TextView) sku.findViewById(R.id.tvAcountMoney)).getText().length() > 0);
		return sku;
	}

	@Test
	public void physicalGoodsFromListToDetailFavouriteAndBalanceOrder() {
		PhysicalCommodityDetailActivity detail = waterDetail();
		assertEquals("矿泉水", ((TextView) detail.findViewById(R.id.tvTitile)).getText().toString());
		android.view.ViewGroup attributes = detail.findViewById(R.id.llAttrubutes);
		// The attribute rows are added as data arrives; the product has three.
		Await.until(() -> attributes.getChildCount() == 3);
		assertEquals(3, attributes.getChildCount());
		// The favourite button toggles: the first click adds and the second removes, each with its
		// own toast.
		Await.click(detail, R.id.llFavorite);
		Await.toast("收藏成功");
		Await.click(detail, R.id.llFavorite);
		Await.toast("取消收藏成功");

		Await.click(detail, R.id.btnExchangeNow);
		// The balance is set before the spec screen is built because the screen reads it while
		// loading; 1 is below the 2 yuan price.
		member.balance = 1;
		PhysicalCommoditySKUChooseActivity sku = specScreen(Await.started(detail));
		Await.click(sku, R.id.btnPayByCoupon);
		Await.toast("账户余额不足,请选择其它支付方式");
		member.balance = 50;
		// Rebuilding with the same intent makes the screen read the new balance of 50.
		PhysicalCommoditySKUChooseActivity again = specScreen(sku.getIntent());
		assertTrue(((TextView) again.findViewById(R.id.tvAcountMoney)).getText().toString().startsWith("¥50"));
		Await.click(again, R.id.btnPayByCoupon);
		Intent confirm = Await.started(again);
		assertEquals(MallOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		// Paying by balance passes payType 1 on to the order confirmation.
		assertEquals(1, confirm.getIntExtra("payType", 0));
	}

	/** The quantity chosen on the spec screen is the quantity ordered (700) and paid from the balance (790). */
	@Test
	public void quantityChosenOnTheSpecScreenIsOrderedAndPaid() {
		PhysicalCommodityDetailActivity detail = waterDetail();
		Await.click(detail, R.id.btnExchangeNow);
		member.balance = 50;
		PhysicalCommoditySKUChooseActivity sku = specScreen(Await.started(detail));
		// One press of plus raises the quantity from 1 to 2.
		Await.click(sku, R.id.btnAmountPlus);
		Await.click(sku, R.id.btnPayByCoupon);
		// Saves a delivery address so the confirmation screen has a receiver to show.
		ShopCartOrderTest.saveAddress();
		MallOrderConfirmActivity confirm = Robolectric.buildActivity(MallOrderConfirmActivity.class, Await.started(sku))
				.setup().get();
		Await.until(() -> ((TextView) confirm.findViewById(R.id.tvReceiver)).getText().length() > 0);
		Await.click(confirm, R.id.btnConfirm);
		Await.started(confirm);
		// Two units at 2 yuan each: 50 − 4 = 46.
		assertEquals(46, member.balance, 0.001);
	}
}
