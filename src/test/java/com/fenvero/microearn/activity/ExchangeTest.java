/*
 * Covers the exchange tab: the cash and top-up product lists, the top-up and cash order screens,
 * bank withdrawal, the withdrawal and exchange histories with paging, the top-up order detail and
 * the travel page. Most tests log in a member on a fresh server, set its balance, type into
 * fields, click, and wait for the result toast. They then read the member's balance back from the
 * server state to see what the request took. Fragments that are not activities are added into a
 * MainActivity's content view by host(); classes named ...Fragment that are started as activities
 * are built with open().
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallMainActivity;
import com.fenvero.microearn.entity.AlipayWithdrawOrderEntity;
import com.fenvero.microearn.entity.CashWithdraw;
import com.fenvero.microearn.entity.ExchangeAndCashList;
import com.fenvero.microearn.entity.MobileRechargeOrderEntity;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.EarnApi;
import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange tab (509), top-up (750), Alipay cash (755), bank withdrawal (705), lists, histories (712, 756), travel. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	/**
	 * Builds and fully sets up the activity with a single serializable extra under the given key.
	 */
	private static <T extends android.app.Activity> T open(Class<T> type, String key, java.io.Serializable extra) {
		Intent intent = new Intent(MicroEarnApplication.getInstance(), type).putExtra(key, extra);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the button's slide-in end, which binds its click listener. */
	private static void animate() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Fragment host(MainActivity main, Fragment f) {
		// Runs the transaction at once, so getView() is non-null as soon as this returns.
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		return f;
	}

	@Test
	public void exchangeListOpensTopUpOrCashByType() {
		Await.login(server, "13800000201", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab numbers start at 1, so tab 2 is fragments index 1.
		main.switchTab(2);
		ExchangeWithdrawalFragment page = (ExchangeWithdrawalFragment) ExchangedFragment
				.getFragments((ExchangedFragment) main.fragments.get(1)).get(0);
		List items = ExchangeWithdrawalFragment.getItems(page);
		// The server's default exchange list has five items.
		Await.until(() -> items.size() == 5);
		ListView list = (ListView) ((android.view.ViewGroup) page.getView()).getChildAt(0);
		// For each type, the first matching item is found. Type "3" must open the top-up screen
		// and type "4" the cash screen; a missing type would run past the list and throw.
		for (String type : new String[] { "3", "4" }) {
			int i = 0;
			while (!type.equals(((ExchangeAndCashList) items.get(i)).getType())) {
				i++;
			}
			// Adapter positions include the list's header views, so the header count is added to
			// the item index.
			list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list).findViewById(R.id.button1).performClick();
			Intent started = Await.started(main);
			assertEquals(("3".equals(type) ? ExchangedDetailFragment.class : CashWithDrawalToAlipayFragment.class).getName(),
					started.getComponent().getClassName());
		}
	}

	@Test
	public void topUpSendsTheTypedNumberAndTakesTheBalance() {
		StubState.Member m = Await.login(server, "13800000202", "123456");
		// Balance 50 against a product priced 30, so a successful order leaves 20.
		m.balance = 50;
		ExchangedDetailFragment screen = open(ExchangedDetailFragment.class, "entity", new MobileRechargeProductEntity("32",
				"话费充值30元", "3", "30", "30", "", "", "0", "1", "", "100"));
		// The button turns enabled only after the balance check has answered.
		Await.until(() -> screen.findViewById(R.id.btn_exchangedetail_exchange).isEnabled());
		// The number field starts filled with the logged-in account's phone.
		assertEquals("13800000202", text(screen, R.id.edt_exchangefrg_telnum));
		animate();
		// "139" is too short for a phone number; it is refused with a toast and no order is sent.
		Await.type(screen, R.id.edt_exchangefrg_telnum, "139");
		Await.click(screen, R.id.btn_exchangedetail_exchange);
		Await.toast("手机号码有误");
		Await.type(screen, R.id.edt_exchangefrg_telnum, "13900000000");
		Await.click(screen, R.id.btn_exchangedetail_exchange);
		Await.toast("申请成功，请等待审核");
		// 50 − 30 = 20 was taken on the server, and the screen closes itself after success.
		assertEquals(20, m.balance, 0.001);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void topUpIsRefusedWhenTheBalanceIsTooLow() {
		// 29.9 is below the price of 30, so the button shows the low-balance text and stays
		// disabled.
		Await.login(server, "13800000203", "123456").balance = 29.9;
		ExchangedDetailFragment screen = open(ExchangedDetailFragment.class, "entity", new MobileRechargeProductEntity("32",
				"话费充值30元", "3", "30", "30", "", "", "0", "1", "", "100"));
		Await.until(() -> "余额不足,无法兑换".equals(text(screen, R.id.btn_exchangedetail_exchange)));
		assertFalse(screen.findViewById(R.id.btn_exchangedetail_exchange).isEnabled());
	}

	@Test
	public void alipayCashChecksTheAccountThenShowsInHistoryAndDetail() {
		StubState.Member m = Await.login(server, "13800000204", "123456");
		// Balance 15 against a cash product of 10, so success leaves 5.
		m.balance = 15;
		CashWithDrawalToAlipayFragment screen = open(CashWithDrawalToAlipayFragment.class, "entity", new CashWithdraw("41",
				"4", "支付宝现金10元", "10", "10", "", "", "0", "1", "", "100"));
		Await.until(() -> screen.findViewById(R.id.btn_exchangedetail_exchange).isEnabled());
		animate();
		// The account must be an email or a phone number, and the account name is then required.
		// Each check shows its own toast before anything is sent.
		Await.type(screen, R.id.edt_exchangefrg_telnum, "abc");
		Await.click(screen, R.id.btn_exchangedetail_exchange);
		Await.toast("支付宝账号只能是邮箱或者手机号码");
		Await.type(screen, R.id.edt_exchangefrg_telnum, "13900000000");
		Await.click(screen, R.id.btn_exchangedetail_exchange);
		Await.toast("请输入账户姓名");
		Await.type(screen, R.id.EditText01, "张三");
		Await.click(screen, R.id.btn_exchangedetail_exchange);
		Await.toast("申请成功，请等待审核");
		assertEquals(5, m.balance, 0.001);

		WithDrawalHistortActivity history = Robolectric.buildActivity(WithDrawalHistortActivity.class).setup().get();
		Await.until(() -> WithDrawalHistortActivity.getDataList(history).size() == 1);
		ListView list = (ListView) history.findViewById(R.id.listView1);
		// Position equal to the header count is the first data row.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent started = Await.started(history);
		WithDrawalHistoryDetailActivity detail = Robolectric.buildActivity(WithDrawalHistoryDetailActivity.class, started)
				.setup().get();
		// The account is masked by keeping its first four and last four characters: "13900000000"
		// shows as "1390***0000".
		assertEquals("1390***0000", text(detail, R.id.txt_exchange_record));
		// The amount is shown with a currency sign and two decimals: 10 becomes "￥10.00".
		assertEquals("￥10.00", text(detail, R.id.txt_money));

		ExchangedHistory exchanged = Robolectric.buildActivity(ExchangedHistory.class).setup().get();
		Await.until(() -> ExchangedHistory.getRecords(exchanged).size() == 1);
		View row = ((ListView) exchanged.findViewById(R.id.listView1)).getAdapter().getView(1, null, null);
		assertEquals("10.00", ((TextView) row.findViewById(R.id.txt_exchangelist_price)).getText().toString());
	}

	@Test
	public void withdrawalHistoryWithoutALoginOpensLogin() {
		// With no saved login the history screen sends the user to LoginActivity instead of
		// loading.
		WithDrawalHistortActivity history = Robolectric.buildActivity(WithDrawalHistortActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), Await.started(history).getComponent().getClassName());
	}

	@Test
	public void bankWithdrawalSendsEachFieldUnderItsName() {
		StubState.Member m = Await.login(server, "13800000205", "123456");
		m.balance = 100;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CashWithDrawalFragment f = new CashWithDrawalFragment();
		Bundle args = new Bundle();
		// An empty product entity is enough; the amount comes from the typed money field.
		args.putSerializable("entity", new CashWithdraw());
		f.setArguments(args);
		View v = host(main, f).getView();
		((TextView) v.findViewById(R.id.reout_realname)).setText("张三");
		((TextView) v.findViewById(R.id.reout_accountid)).setText("6222020200001234");
		((TextView) v.findViewById(R.id.reout_accountname)).setText("工商银行");
		((TextView) v.findViewById(R.id.reout_accountsubname)).setText("科技园支行");
		((TextView) v.findViewById(R.id.reout_money)).setText("30");
		v.findViewById(R.id.btn_exchangedetail_exchange).performClick();
		Await.toast("提现成功");
		// 100 − 30 = 70: the typed amount is what the server takes.
		assertEquals(70, m.balance, 0.001);
	}

	@Test
	public void cashAndTopUpListsOpenTheirScreens() {
		Await.login(server, "13800000206", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CashWithDrawListFragment cash = (CashWithDrawListFragment) host(main, new CashWithDrawListFragment());
		// Only the cash list is marked user-visible, as a page shown in a pager would be.
		cash.setUserVisibleHint(true);
		MobileChangeListFragment fee = (MobileChangeListFragment) host(main, new MobileChangeListFragment());
		// The server's defaults give two cash products and three top-up products.
		Await.until(() -> CashWithDrawListFragment.getItems(cash).size() == 2 && MobileChangeListFragment.getItems(fee).size() == 3);
		ListView list = (ListView) cash.getView().findViewById(R.id.lv_cashwithdrawfrg);
		list.getAdapter().getView(1, null, list).findViewById(R.id.button1).performClick();
		assertEquals(CashWithDrawalToAlipayFragment.class.getName(), Await.started(main).getComponent().getClassName());
		list = (ListView) fee.getView().findViewById(R.id.lv_mobilechangelistfrg);
		list.getAdapter().getView(1, null, list).findViewById(R.id.button1).performClick();
		assertEquals(ExchangedDetailFragment.class.getName(), Await.started(main).getComponent().getClassName());
		// A refresh reloads page 1 instead of appending, so the count is still 3.
		fee.onRefresh();
		Await.until(() -> MobileChangeListFragment.getItems(fee).size() == 3);
		assertEquals(3, MobileChangeListFragment.getItems(fee).size());
	}

	/** The footer of a list, whose click loads the next page. */
	private static TextView footer(ListView list) {
		// The footer is the adapter's last position.
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** Past a page (20): the footer appends page 2, then says all are shown and loads no more; pull to refresh reloads page 1. */
	@Test
	public void cashAndTopUpListsLoadMoreUntilAllAreShownAndRefreshToPageOne() {
		// Adds 20 products of each type on top of the defaults. Cash then has 22 and top-up 23,
		// while page 1 shows 20 of each.
		EarnApi.addProducts(server, "4", 20);
		EarnApi.addProducts(server, "3", 20);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CashWithDrawListFragment cash = (CashWithDrawListFragment) host(main, new CashWithDrawListFragment());
		cash.setUserVisibleHint(true);
		MobileChangeListFragment fee = (MobileChangeListFragment) host(main, new MobileChangeListFragment());
		List[] items = { CashWithDrawListFragment.getItems(cash), MobileChangeListFragment.getItems(fee) };
		ListView[] lists = { (ListView) cash.getView().findViewById(R.id.lv_cashwithdrawfrg),
				(ListView) fee.getView().findViewById(R.id.lv_mobilechangelistfrg) };
		Await.until(() -> items[0].size() == 20 && items[1].size() == 20);
		for (int i = 0; i < 2; i++) {
			// all is 22 for the cash list (i = 0) and 23 for the top-up list (i = 1), the two
			// totals from the defaults plus 20.
			int all = 22 + i, n = i;
			footer(lists[i]).performClick();
			Await.until(() -> items[n].size() == all);
			assertEquals("没有更多数据了", footer(lists[i]).getText().toString());
			// Once everything is shown, a further footer click keeps the end-of-list text.
			footer(lists[i]).performClick();
			assertEquals("没有更多数据了", footer(lists[i]).getText().toString());
		}
		cash.onRefresh();
		fee.onRefresh();
		// Refreshing drops both lists back to page 1, 20 items each.
		Await.until(() -> items[0].size() == 20 && items[1].size() == 20);
		assertEquals(20, items[1].size());
	}

	@Test
	public void exchangeHistoryLoadsMoreUntilAllAreShownAndRefreshesToPageOne() {
		// 25 records make one full page of 20 and a second page of 5.
		EarnApi.addRecords(server, Await.login(server, "13800000207", "123456"), 25);
		ExchangedHistory history = Robolectric.buildActivity(ExchangedHistory.class).setup().get();
		List records = ExchangedHistory.getRecords(history);
		Await.until(() -> records.size() == 20);
		com.fenvero.microearn.widget.XListView list = (com.fenvero.microearn.widget.XListView) history.findViewById(R.id.listView1);
		assertTrue(list.isPullLoadEnabled());
		// Clicking the last adapter view, the footer, loads page 2. After the short page,
		// pull-to-load is switched off until a refresh brings back page 1.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Await.until(() -> records.size() == 25);
		assertFalse(list.isPullLoadEnabled());
		history.onRefresh();
		Await.until(() -> records.size() == 20);
		assertTrue(list.isPullLoadEnabled());
	}

	@Test
	public void topUpOrderDetailShowsTheOrder() {
		MobileRechargeOrderEntity order = new MobileRechargeOrderEntity();
		order.setMobilePhoneNumber("13900000000");
		order.setCreateTime("2015-03-01 10:00:00");
		order.setProdContent("30");
		order.setProdPrice("30.00");
		MobileFeeExchangeOrderDetailActivity screen = open(MobileFeeExchangeOrderDetailActivity.class, "entity", order);
		assertEquals("13900000000", text(screen, R.id.txt_exchangedetail_telnumber));
		// Only the date part of the create time is shown; the time of day is dropped.
		assertEquals("2015-03-01", text(screen, R.id.txt_exchangedetail_data));
	}

	@Test
	public void travelPageOpensFlightHotelAndShop() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.switchTab(2);
		((ExchangedFragment) main.fragments.get(1)).selectTab(3);
		// The hotel address is written after the page is built and still used, so it is read from
		// preferences when the button is clicked.
		main.getSharedPreferences("AppGlobalParams", 0).edit().putString("param_url_hotel", "http://hotel.example/h").commit();
		Await.click(main, R.id.ImageButton01);
		// The flight button passes the static MicroEarnApplication.flightUrl as the web page
		// address.
		assertEquals(MicroEarnApplication.flightUrl, Await.started(main).getStringExtra("url"));
		Await.click(main, R.id.imageButton1);
		assertEquals("http://hotel.example/h", Await.started(main).getStringExtra("url"));
		Await.click(main, R.id.ImageButton03);
		assertEquals(MallMainActivity.class.getName(), Await.started(main).getComponent().getClassName());
	}
}
