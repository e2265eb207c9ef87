/*
 * Tests for the product page (MallCommodityActivity) and its store chooser, detail tabs and
 * picture-text screen, run against a stub server. They use MallHomeTest's helpers and the same GPS
 * fix. The open helper starts a product, waits for the store of the preselected spec, clears the
 * quantity, picks an item from the last SKU row and waits for the quantity to be filled again.
 * Tests check the chosen store, the stock cap, the cart, favourites, how the page waits for a
 * location, and how the detail pager rebuilds its pages.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.widget.RichSimulateGridListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.TestServer;

import static com.fenvero.microearn.activity.mall.MallHomeTest.rows;
import static com.fenvero.microearn.activity.mall.MallHomeTest.start;
import static com.fenvero.microearn.activity.mall.MallHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page and its detail screens. */
@RunWith(RobolectricTestRunner.class)
public class MallProductTest {
	/**
	 * The stub server started for each test; the favourite test logs in against it.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
		// The same fix MallHomeTest uses, near the store the product tests expect to see chosen.
		MallHomeTest.locate(22.5900, 113.8710);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens a product, waits for the store of the preselected spec, then picks item i of the last SKU row. */
	private static MallCommodityActivity open(String id, int item) {
		MallCommodityActivity page = start(MallCommodityActivity.class, "id", id, "price", "0");
		// The store label takes the "店铺" prefix only once a store has been chosen.
		Await.until(() -> text(page, R.id.tvStoreChoosen).startsWith("店铺"));
		ViewGroup rows = (ViewGroup) page.findViewById(R.id.llSkuShow);
		// The amount is cleared first so the wait below sees the value refilled after the pick;
		// otherwise the old value would satisfy the wait at once.
		Await.type(page, R.id.etAmount, "");
		// The item is picked from the last SKU row, which is the one that settles the spec.
		tap((GridView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.gvItems), item);
		Await.until(() -> !text(page, R.id.etAmount).isEmpty());
		return page;
	}

	@Test
	public void specPicksNearestStoreWithStockCapsQuantityAndBuyOpensTheCart() {
		MallCommodityActivity page = open("1001", 1);
		assertEquals("坚果礼盒", text(page, R.id.tvName));
		assertEquals("￥158.00", text(page, R.id.tvPrice));
		assertEquals("店铺：微赚便利店(科技园店)", text(page, R.id.tvStoreChoosen));
		assertEquals(3, ((ViewPager) page.findViewById(R.id.vpImages)).getAdapter().getCount());
		// At 5 the plus button is refused with a stock toast, so this spec's stock caps the
		// quantity at 5; adding the 5 to the cart still succeeds.
		Await.type(page, R.id.etAmount, "5");
		page.findViewById(R.id.btnAmountPlus).performClick();
		assertEquals("库存已要完!", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.btnPutInCart).performClick();
		assertEquals("成功添加商品到购物车", ShadowToast.getTextOfLatestToast());

		// Buy opens the shop's main screen; built from that intent, it shows tab 4, with the badge
		// counting at least the 5 just added.
		page.findViewById(R.id.btnBuy).performClick();
		Intent next = Await.started(page);
		assertEquals(MallMainActivity.class.getName(), next.getComponent().getClassName());
		MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class, next).setup().get();
		assertEquals(4, MallMainActivity.currentTab);
		assertTrue(Integer.parseInt(text(main, R.id.tCartNum)) >= 5);
	}

	@Test
	public void specWithoutStockFindsNoStore() {
		// Spec 1 of product 1002 matches no store with stock, so a toast appears and the label
		// reads that there is no store.
		MallCommodityActivity page = open("1002", 1);
		Await.toast("抱歉，暂无匹配店铺");
		assertEquals("暂无匹配店铺", text(page, R.id.tvStoreChoosen));
	}

	@Test
	public void favouriteAddAlreadyThereAndRemove() {
		// Favouriting needs a login. On the second page the first click reports the product as
		// already favourited, and the next click removes it.
		Await.login(server, "13800000021", "123456");
		MallCommodityActivity page = start(MallCommodityActivity.class, "id", "1003");
		page.findViewById(R.id.llFavorite).performClick();
		Await.toast("收藏成功");
		MallCommodityActivity again = start(MallCommodityActivity.class, "id", "1003");
		again.findViewById(R.id.llFavorite).performClick();
		Await.toast("商品已收藏");
		again.findViewById(R.id.llFavorite).performClick();
		Await.toast("取消收藏成功");
	}

	@Test
	public void storeChoiceReturnsAStoreWithStock() {
		MallCommodityActivity page = open("1001", 0);
		page.findViewById(R.id.rlStoreChoose).performClick();
		// The store chooser is given the chosen spec's serial number, SN10011 for item 0 of
		// product 1001.
		Intent pick = Await.started(page);
		assertEquals("SN10011", pick.getStringExtra("serialNumber"));
		MallCommodityStoreChooseActivity choose = Robolectric.buildActivity(MallCommodityStoreChooseActivity.class, pick).setup().get();
		ListView stores = (ListView) choose.findViewById(R.id.lvStoreChoose);
		Await.until(() -> rows(stores) == 2);
		tap(stores, 1);
		// The second of the two listed stores goes back to the product page as the chooser's
		// result and replaces the store label.
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		assertEquals("店铺：微赚便利店(西乡店)", text(page, R.id.tvStoreChoosen));
	}

	/** With no fix yet the spec waits; the first fix brings its store. */
	@Test
	public void storeWaitsForTheFirstFix() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Clears the GPS fix that setUp placed, so the page opens with no location.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		MallCommodityActivity page = start(MallCommodityActivity.class, "id", "1001", "price", "0");
		// The product's details load without a fix, but no store is chosen.
		Await.until(() -> "坚果礼盒".equals(text(page, R.id.tvName)));
		assertFalse(text(page, R.id.tvStoreChoosen).startsWith("店铺"));
		MallHomeTest.locate(22.5900, 113.8710);
		// After the fix is set, advancing the looper five seconds lets the page receive it and
		// choose the nearest store.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Await.until(() -> text(page, R.id.tvStoreChoosen).startsWith("店铺"));
		assertEquals("店铺：微赚便利店(科技园店)", text(page, R.id.tvStoreChoosen));
	}

	@Test
	public void detailTabsShowParametersCommentsOfThisProductAndPictureText() {
		// The detail screen opens on page 1 of three, titled with the productParameter string, and
		// fills the property tab.
		MallCommodityDetailActivity detail = start(MallCommodityDetailActivity.class, "id", "1001");
		ViewPager pager = (ViewPager) detail.findViewById(R.id.vPager_product);
		Await.until(() -> pager.getAdapter() != null);
		assertEquals(detail.getString(R.string.productParameter), text(detail, R.id.tvTitle));
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		Await.until(() -> ((ViewGroup) detail.findViewById(R.id.detail_tab_prop)).getChildCount() > 0);
		// The commit tab moves the pager to page 0, where two comments for product 1001 load.
		detail.findViewById(R.id.commit).performClick();
		assertEquals(0, pager.getCurrentItem());
		ListView comments = (ListView) detail.findViewById(R.id.lvComment);
		Await.until(() -> rows(comments) == 2);

		MallCommodityPictureTextDetailActivity pictures = start(MallCommodityPictureTextDetailActivity.class, "id", "1001");
		WebView web = (WebView) pictures.findViewById(R.id.wvPictureText);
		// The picture-text page arrives as HTML loaded with a base URL and contains the product
		// name.
		Await.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("坚果礼盒"));
	}

	/**
	 * The comments tab, away to 推荐 and back: the pager remakes each page's view. The remade
	 * recommendation grid gets the adapter again; the comments ask again and each shows once.
	 */
	@Test
	public void pagesShowTheirContentAfterComingBackToTheirTab() {
		MallCommodityDetailActivity detail = start(MallCommodityDetailActivity.class, "id", "1001");
		ViewPager pager = (ViewPager) detail.findViewById(R.id.vPager_product);
		Await.until(() -> pager.getAdapter() != null);
		detail.findViewById(R.id.commit).performClick();
		Await.until(() -> rows((ListView) detail.findViewById(R.id.lvComment)) == 2);
		// The frames a device draws let the smooth scroll end, and the pager drop the page two away.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		pager.computeScroll();
		pager.computeScroll();
		detail.findViewById(R.id.recommend).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		pager.computeScroll();
		pager.computeScroll();
		assertNotNull(MallStoreTest.find(pager, RichSimulateGridListView.class).getAdapter());
		detail.findViewById(R.id.commit).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.lvComment);
		// The loading view sits next to the comment list in the same parent; once it is GONE the
		// comments have been fetched again, and a count of 2 shows that none were added twice.
		View loading = ((View) comments.getParent()).findViewById(R.id.loading);
		Await.until(() -> loading.getVisibility() == View.GONE);
		assertEquals(2, rows(comments));
	}
}
