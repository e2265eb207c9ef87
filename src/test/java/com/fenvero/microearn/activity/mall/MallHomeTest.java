/*
 * Tests for the shop's main screen (home banner, shortcuts, tabs, reordering) and for the
 * category, list, filter, search, look-around, brand, promotion and service screens, all run
 * against a stub server. setUp starts the server, resets the static MallMainActivity.currentTab to
 * 1 and sets a GPS fix near the store the main test expects to find. The static helpers locate,
 * start, rows, tap and scrollToEnd are also imported by MallProductTest. Tests drive the screens
 * by clicks and check started intents, toasts, adapter counts and result intents.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.MallApi;
import stubserver.StubServer;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's main screen, home, categories, lists, search and the side screens. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {
	/**
	 * The stub server for this test; post() sends requests to it and logins run against it.
	 */
	private StubServer server;

	/** Puts the phone at the given place (the Baidu stand-in hands this fix on). */
	static void locate(double lat, double lng) {
		// Sets the last known GPS location on Robolectric's LocationManager shadow; setUp and
		// MallProductTest use the same coordinates.
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/**
	 * Extras come as key/value pairs, each cast to String: start(X, "id", "1001", "price", "0")
	 * puts id=1001 and price=0. An odd count throws ArrayIndexOutOfBoundsException, and a
	 * non-String throws ClassCastException.
	 */
	static <T extends Activity> T start(Class<T> type, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra((String) extras[i], (String) extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for a toast and checks it was shown. */
	static int rows(AdapterView<?> list) {
		// Returns the adapter's row count, or 0 before any adapter is set, so Await.until can poll
		// a list that has not been filled yet.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Taps row i of a list or grid. */
	static void tap(AdapterView<?> list, int i) {
		// Builds row i's view from the adapter and passes it, with position and id both i, to
		// performItemClick, so the item click listener runs as it would on a tap.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Scrolls a list to its last row and lets it come to rest there. */
	static void scrollToEnd(ListView list) {
		// setSelection does not report a scroll state change, so after layout shows the last row,
		// the test sends SCROLL_STATE_IDLE to the list's listener itself.
		list.setSelection(list.getCount() - 1);
		Await.until(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Before
	public void setUp() {
		server = TestServer.start();
		// currentTab is static and outlives a test, so each test starts from the home tab.
		MallMainActivity.currentTab = 1;
		// Near the store with user id 10000117, which the main test expects to be found as the
		// nearest.
		locate(22.5900, 113.8710);
	}

	@Test
	public void mainFindsNearestStoreAndMemberTabAsksForShopLogin() {
		// With the server reporting version 1.0.1, the main screen shows an alert dialog.
		server.state.appVersion = "1.0.1";
		MallMainActivity main = start(MallMainActivity.class);
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// The nearest store is found in the background, so currentShop is read only once it is
		// set.
		Await.until(() -> MallMainActivity.currentShop != null);
		assertEquals("10000117", MallMainActivity.currentShop.getUserId());
		// nearBtn selects tab 2; without a shop login, myInfoBtn starts the member login screen.
		main.findViewById(R.id.nearBtn).performClick();
		assertEquals(2, MallMainActivity.currentTab);
		main.findViewById(R.id.myInfoBtn).performClick();
		assertEquals(MemberLoginActivity.class.getName(), Await.started(main).getComponent().getClassName());
	}

	/** Cancelling that login brings back the tab the user was on, without asking again. */
	@Test
	public void cancelledMemberLoginReturnsToTheShopTab() {
		// The controller is kept so the test can run the lifecycle around the login result by
		// hand.
		ActivityController<MallMainActivity> c = Robolectric.buildActivity(MallMainActivity.class).setup();
		c.get().findViewById(R.id.nearBtn).performClick();
		c.get().findViewById(R.id.myInfoBtn).performClick();
		Intent login = Await.started(c.get());
		// The main screen is paused and stopped as if covered by the login screen, gets a
		// cancelled result, and comes back; it must start nothing new and stay on tab 2.
		c.pause().stop();
		shadowOf(c.get()).receiveResult(login, Activity.RESULT_CANCELED, null);
		c.restart().start().resume().postResume();
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		assertEquals(2, MallMainActivity.currentTab);
	}

	@Test
	public void homeBannerRoutesAndShortcutsOpenScreens() {
		MallMainActivity main = start(MallMainActivity.class);
		ViewPager banner = (ViewPager) main.findViewById(R.id.vp);
		// Waits until the banner shows the server's three entries, then clicks the image of each
		// page the pager has laid out.
		Await.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
		for (int i = 0; i < banner.getChildCount(); i++) {
			banner.getChildAt(i).findViewById(R.id.image).performClick();
		}
		// Appends short class name + "id" extra + "Category" extra for each started activity, with
		// a missing extra printed as "null": a product page for 1001 gives
		// "MallCommodityActivity1001null" and a category list for 12 gives
		// "MallCommodityListActivitynull12".
		String started = "";
		for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null;) {
			started += next.getComponent().getShortClassName() + next.getStringExtra("id") + next.getStringExtra("Category") + ";";
		}
		assertTrue(started, started.contains("MallCommodityActivity1001null") && started.contains("MallCommodityListActivitynull12"));
		main.findViewById(R.id.llLook).performClick();
		assertEquals(MallCommodityLookAroundActivity.class.getName(), Await.started(main).getComponent().getClassName());
		// llCategory and lldeliver only switch tabs (to 3 and to 2); they start no activity.
		main.findViewById(R.id.llCategory).performClick();
		assertEquals(3, MallMainActivity.currentTab);
		main.findViewById(R.id.lldeliver).performClick();
		assertEquals(2, MallMainActivity.currentTab);
		// Each shortcut pairs by index with its expected target; the last one starts a dial intent
		// with no component, so its action is compared instead.
		int[] shortcuts = { R.id.llAddress, R.id.RelativeLayout01, R.id.RelativeLayout04, R.id.RelativeLayout03, R.id.RelativeLayout05 };
		String[] opened = { MallPostAddressListActivity.class.getName(), MallPromotionActivity.class.getName(),
				MallFavoriteActivity.class.getName(), com.fenvero.microearn.activity.AdviceAndSuggestActivity.class.getName(), Intent.ACTION_DIAL };
		for (int i = 0; i < shortcuts.length; i++) {
			main.findViewById(shortcuts[i]).performClick();
			Intent next = Await.started(main);
			assertEquals(opened[i], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
		}
	}

	@Test
	public void lastOrderGoesBackIntoTheCart() throws Exception {
		MallMainActivity main = start(MallMainActivity.class);
		// Reordering the last order first asks for a login, then, once logged in with no orders,
		// reports that there are none.
		main.findViewById(R.id.RelativeLayout02).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		Await.login(server, "13800000011", "123456");
		main.findViewById(R.id.RelativeLayout02).performClick();
		Await.toast("无订单数据！");
		// Places an order directly with the server's "700" request: two of goods 10011 from agent
		// 10000117. After that, reordering fills the cart.
		post("700", "{\"Address\":{\"Address\":\"科苑路8号\",\"CityId\":\"440305\",\"Contact\":\"张三\",\"Mobile\":\"13800000011\"},"
				+ "\"Order\":[{\"Agent\":\"10000117\",\"Goos\":[{\"Amount\":\"2\",\"Id\":\"10011\"}]}]}");
		main.findViewById(R.id.RelativeLayout02).performClick();
		Await.toast("上次订单成功添加到购物车！");
		// The badge is refreshed through the static call, after which it shows and counts at least
		// one item.
		MallMainActivity.refreshCartBadge();
		TextView badge = (TextView) main.findViewById(R.id.tCartNum);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertTrue(Integer.parseInt(badge.getText().toString()) >= 1);
	}

	/** Sends one request as the logged-in app would. */
	private void post(String code, String body) throws Exception {
		// POSTs the body wrapped by BaseActivity.buildRequestXml, as UTF-8, to server.url() +
		// code; only a 200 status is checked, and the reply is not read.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + code).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(com.fenvero.microearn.activity.BaseActivity.buildRequestXml(body).getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}

	/** The categories are those of the store found nearest, here one that stocks two of the three. */
	@Test
	public void categoryTabOpensTheListForCategoryAndStore() {
		// Moves the fix near a store with agent 888888, so the category tab lists that store's two
		// categories.
		locate(22.5400, 114.0500);
		MallMainActivity main = start(MallMainActivity.class);
		main.selectTab(3);
		ListView list = (ListView) main.findViewById(R.id.categorieLv);
		Await.until(() -> rows(list) > 0);
		assertEquals(2, rows(list));
		tap(list, 0);
		Intent next = Await.started(main);
		assertEquals(MallCommodityListActivity.class.getName(), next.getComponent().getClassName());
		// The first category row opens the goods list with Category "1" and the store's AgentId.
		assertEquals("1", next.getStringExtra("Category"));
		assertEquals("888888", next.getStringExtra("AgentId"));
	}

	@Test
	public void filterPicksPriceAndSubCategory() {
		// Picks price row 1, reads the price string the chooser returns, and feeds it back to the
		// filter screen as the price chooser's result.
		MallCommodityPriceChooseActivity prices = start(MallCommodityPriceChooseActivity.class);
		tap((ListView) prices.findViewById(R.id.listView1), 1);
		String price = shadowOf(prices).getResultIntent().getStringExtra("price");
		MallCommodityFilterActivity filter = start(MallCommodityFilterActivity.class, "Category", "0");
		filter.findViewById(R.id.rlPriceFilter).performClick();
		shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("price", price));
		// The filter turns that price into an integer MaxPrice above 0 in its own result.
		assertTrue(shadowOf(filter).getResultIntent().getIntExtra("MaxPrice", 0) > 0);

		// Category 11 shows two tags; the second tag returns category "12".
		MallCommodityCategorySecondActivity second = start(MallCommodityCategorySecondActivity.class, "fromCategory", "11");
		ViewGroup tags = (ViewGroup) second.findViewById(R.id.afline);
		Await.until(() -> tags.getChildCount() == 2);
		tags.getChildAt(1).performClick();
		assertEquals("12", shadowOf(second).getResultIntent().getStringExtra("Category"));
	}

	/** An index saved while a longer category list was shown leaves the first category's tags. */
	@Test
	public void subCategoryScreenIgnoresASavedIndexPastItsList() {
		// Seeds the screen's preferences with an index of 99 before it opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("MallCommodityCategorySecondActivitydata", Context.MODE_PRIVATE)
				.edit().putInt("index", 99).commit();
		MallCommodityCategorySecondActivity second = start(MallCommodityCategorySecondActivity.class, "fromCategory", "11");
		ViewGroup tags = (ViewGroup) second.findViewById(R.id.afline);
		Await.until(() -> tags.getChildCount() == 2);
		assertEquals(2, tags.getChildCount());
	}

	@Test
	public void listPagesFavouritesAndBuysThroughThePopup() {
		// The keyword matches no goods, so the list shows the empty-category toast.
		ActivityController<MallCommodityListActivity> c = Robolectric.buildActivity(MallCommodityListActivity.class,
				new Intent().putExtra("Category", "1").putExtra("Key", "不存在")).setup();
		Await.toast("亲，该分类下目前还没有商品哦！");
		// This changes the extras of the Intent that the activity holds, and pause/resume reloads
		// the list using the empty key, which shows all four goods.
		c.get().getIntent().putExtra("Key", "").putExtra("canRefresh", true);
		c.pause().resume();
		ListView list = (ListView) c.get().findViewById(R.id.productLv);
		Await.until(() -> list.getAdapter().getCount() == 4);
		View row = list.getAdapter().getView(0, null, list);
		// The favourite icon on a row opens the member login when logged out; after a login the
		// same view adds the favourite.
		row.findViewById(R.id.imageView1).performClick();
		assertEquals(MemberLoginActivity.class.getName(), Await.started(c.get()).getComponent().getClassName());
		Await.login(server, "13800000012", "123456");
		row.findViewById(R.id.imageView1).performClick();
		Await.toast("收藏成功");

		// The buy button opens an SKU popup. Picking the first item in the first SKU row loads the
		// stores into llAgent, and confirming is tried only after that.
		row.findViewById(R.id.button1).performClick();
		Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup sku = (ViewGroup) popup.getContentView().findViewById(R.id.llSku);
		GridView items = (GridView) sku.getChildAt(0).findViewById(R.id.gvItems);
		tap(items, 0);
		Await.until(() -> ((ViewGroup) popup.getContentView().findViewById(R.id.llAgent)).getChildCount() > 0);
		popup.getContentView().findViewById(R.id.button1).performClick();
		Await.toast("成功添加商品到购物车");

		c.get().findViewById(R.id.button2).performClick();
		// The filter's result (MinPrice 1, MaxPrice 20), followed by pause/resume, reloads the
		// list down to three goods.
		shadowOf(c.get()).receiveResult(Await.started(c.get()), Activity.RESULT_OK, new Intent().putExtra("MinPrice", 1).putExtra("MaxPrice", 20));
		c.pause().resume();
		Await.until(() -> list.getAdapter().getCount() == 3);
		assertEquals(3, list.getAdapter().getCount());
	}

	/** 25 goods, 20 a page: scrolling to the end appends the rest, then loads no more. */
	@Test
	public void listLoadsTheNextPageAtTheEndUntilAllAreShown() {
		// Adds 21 goods to the stub's catalogue, making 25, which the list fetches 20 to a page.
		MallApi.addGoods(server, 21);
		MallCommodityListActivity screen = start(MallCommodityListActivity.class, "Category", "1");
		ListView list = (ListView) screen.findViewById(R.id.productLv);
		Await.until(() -> rows(list) == 20);
		// Reaching the end of page one appends the remaining 5; a second scroll finds no more
		// goods, and the list is left with no footer.
		scrollToEnd(list);
		Await.until(() -> rows(list) == 25);
		assertEquals(25, rows(list));
		scrollToEnd(list);
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void searchKeepsHistoryAndOpensTheList() {
		MallSearchActivity search = start(MallSearchActivity.class);
		// An empty keyword is refused with a toast.
		search.findViewById(R.id.button1).performClick();
		Await.toast("请输入搜索内容");
		// Each search opens the list with its keyword as "Key" and is kept in the history.
		for (String keyword : new String[] { "橙汁", "饼干" }) {
			Await.type(search, R.id.etKeyword, keyword);
			search.findViewById(R.id.button1).performClick();
			assertEquals(keyword, Await.started(search).getStringExtra("Key"));
		}
		// A new search screen reads the saved history. Row 1 is the first keyword searched, so the
		// newest entry comes first.
		MallSearchActivity again = start(MallSearchActivity.class);
		ListView history = (ListView) again.findViewById(R.id.lvSearchRecord);
		assertEquals(2, rows(history));
		tap(history, 1);
		assertEquals("橙汁", Await.started(again).getStringExtra("Key"));
		// Deleting row 0 leaves one entry; btnDeleteRecord clears the rest.
		history.getAdapter().getView(0, null, history).findViewById(R.id.ivDelete).performClick();
		assertEquals(1, rows(history));
		again.findViewById(R.id.btnDeleteRecord).performClick();
		assertEquals(0, rows(history));
	}

	@Test
	public void lookAroundBrandsPromotionAndServiceGrid() {
		MallCommodityLookAroundActivity look = start(MallCommodityLookAroundActivity.class);
		ListView goods = (ListView) look.findViewById(R.id.listView1);
		// The look-around list shows seven goods, with the expected title on the first.
		Await.until(() -> rows(goods) == 7);
		assertEquals("矿泉水", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.tvTitle)).getText());

		MallCommodityBrandActivity brands = start(MallCommodityBrandActivity.class);
		GridView grid = (GridView) brands.findViewById(R.id.gv);
		Await.until(() -> rows(grid) == 4);
		// Tapping the second brand opens its goods with Id "2".
		tap(grid, 1);
		assertEquals("2", Await.started(brands).getStringExtra("Id"));

		MallPromotionActivity promo = start(MallPromotionActivity.class);
		android.webkit.WebView web = (android.webkit.WebView) promo.findViewById(R.id.webView1);
		// The promotion page loads the server's SaleTheme/ page, and an egoos goods_detail link
		// opens the product with id 1004.
		assertEquals(server.url() + "SaleTheme/", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "egoos://app?type=goods_detail&id=1004");
		assertEquals("1004", Await.started(promo).getStringExtra("id"));

		// MallServieFragment is hosted in a plain FragmentActivity, and executePendingTransactions
		// creates its views before they are searched.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MallServieFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		GridView services = (GridView) host.findViewById(R.id.fuwu_gv);
		services.getAdapter().getView(0, null, services).findViewById(R.id.gv_img).performClick();
		Intent next = Await.started(host);
		// The first service cell opens the full category screen, which lists all three categories.
		assertEquals(MallCommodityCategoryMainActivity.class.getName(), next.getComponent().getClassName());
		MallCommodityCategoryMainActivity all = Robolectric.buildActivity(MallCommodityCategoryMainActivity.class, next).setup().get();
		ListView categories = (ListView) all.findViewById(R.id.categorieLv);
		Await.until(() -> rows(categories) == 3);
	}
}
