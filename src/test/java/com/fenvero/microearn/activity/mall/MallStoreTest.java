/*
 * Drives the mall's store screens under Robolectric against a stub server that is started fresh
 * before each test. It covers a store's detail page with its favourite button and class filter,
 * the store info page, the error for an unknown store, and the nearby-stores tab with its list and
 * map. Screens are launched through MallHomeTest's helpers. When one screen starts another, the
 * test builds the started activity from the captured intent and feeds its result back by hand. For
 * the map checks, the MapView is found by walking the window's view tree, and then the first shop
 * marker is tapped.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.TestServer;

import static com.fenvero.microearn.activity.mall.MallHomeTest.rows;
import static com.fenvero.microearn.activity.mall.MallHomeTest.start;
import static com.fenvero.microearn.activity.mall.MallHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store detail, its classes and info, and the nearby tab. */
@RunWith(RobolectricTestRunner.class)
public class MallStoreTest {
	/**
	 * A new stub server is made for each test, so logins and favourites from one test do not carry
	 * into the next.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
		// currentTab is static, so it is set here before any MallMainActivity is built; a value
		// left by another test would otherwise carry over.
		MallMainActivity.currentTab = 1;
		// Fixes the device location before any screen asks for it; the nearby distances asserted
		// below, such as 117 metres for the first store, rest on it.
		MallHomeTest.locate(22.5900, 113.8710);
	}

	/**
	 * Assumes the view with this id is a TextView; an id missing from the layout fails with a
	 * NullPointerException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void storeDetailFavouriteAndClassFilter() {
		Await.login(server, "13800000031", "123456");
		MallStoreDetailActivity store = start(MallStoreDetailActivity.class, "agentId", "10000117");
		GridView grid = (GridView) store.findViewById(R.id.product_grid);
		// The grid fills asynchronously, so the test waits for all seven products before it reads
		// the page.
		Await.until(() -> rows(grid) == 7);
		assertEquals("微赚便利店(科技园店)", text(store, R.id.storeName));
		// The first tap favourites the store and the second gets the already-favourited message,
		// so the order of these two clicks matters.
		store.findViewById(R.id.collection_shop).performClick();
		Await.toast("收藏成功");
		store.findViewById(R.id.collection_shop).performClick();
		Await.toast("店铺已收藏");

		store.findViewById(R.id.fication).performClick();
		// Robolectric does not launch the next activity itself; the intent is captured and the
		// class picker is built from it.
		Intent classes = Await.started(store);
		StoreClassificationActivity pick = Robolectric.buildActivity(StoreClassificationActivity.class, classes).setup().get();
		ListView list = (ListView) pick.findViewById(R.id.classification_list);
		Await.until(() -> rows(list) == 3);
		tap(list, 1);
		// Results are not passed between activities here, so the picker's result intent is handed
		// to the store screen by hand; the chosen class narrows the grid from seven products to
		// two.
		shadowOf(store).receiveResult(classes, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		Await.until(() -> rows(grid) == 2);
		tap(grid, 0);
		assertEquals("1005", Await.started(store).getStringExtra("id"));

		StoreInfoActivity info = start(StoreInfoActivity.class, "agentId", "10000117");
		Await.until(() -> text(info, R.id.store_name).length() > 0);
		// The test expects a heat of 1 after the single favourite made above for the same store.
		assertEquals("1", text(info, R.id.store_collection_heat));
	}

	@Test
	public void unknownStoreShowsTheServerError() {
		start(MallStoreDetailActivity.class, "agentId", "404");
		Await.toast("店铺不存在");
	}

	/** The first view of the given type in v's tree. */
	static <T extends View> T find(View v, Class<T> type) {
		// Pre-order depth-first search: a view is checked before its children, so an outer match
		// wins over a nested one.
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		// A view that is not a ViewGroup has no children, so the loop never runs and the search
		// falls through to null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the first shop marker, then the popup it shows. */
	private static void tapFirstMarker(MapView map) {
		// Only the first ItemizedOverlay holding items is used and empty overlays are skipped; if
		// none has items, the assertion error below fails the test.
		for (Overlay o : map.getOverlays()) {
			if (o instanceof ItemizedOverlay && ((ItemizedOverlay<?>) o).size() > 0) {
				ItemizedOverlay<?> shops = (ItemizedOverlay<?>) o;
				// Both the main tab's map and the nearby list's map are expected to show the same
				// three stores.
				assertEquals(3, shops.size());
				// Tapping the first item's point should open its popup; the click goes to the
				// parent of the popup's store_name view, not to the name text itself.
				shops.onTap(shops.getItem(0).getPoint(), map);
				((View) map.findViewById(R.id.store_name).getParent()).performClick();
				return;
			}
		}
		throw new AssertionError("no shop markers");
	}

	@Test
	public void nearbyTabListsStoresByDistanceAndMapsThem() {
		MallMainActivity main = start(MallMainActivity.class);
		main.selectTab(2);
		// Idling the main looper for 100 ms lets work posted by the tab switch run before the list
		// is read.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ListView stores = (ListView) main.findViewById(R.id.productLv);
		Await.until(() -> rows(stores) == 3);
		// Builds a fresh view for position 0 from the adapter instead of reading a laid-out child.
		assertEquals("117米", ((TextView) stores.getAdapter().getView(0, null, stores).findViewById(R.id.item_near_long)).getText());
		tap(stores, 0);
		assertEquals("10000117", Await.started(main).getStringExtra("agentId"));

		main.findViewById(R.id.btnMap).performClick();
		tapFirstMarker(find(main.getWindow().getDecorView(), MapView.class));
		assertEquals("10000117", Await.started(main).getStringExtra("agentId"));

		MallNearbyStoreList list = start(MallNearbyStoreList.class);
		ListView shops = (ListView) list.findViewById(R.id.productLv);
		Await.until(() -> rows(shops) == 3);
		list.findViewById(R.id.map_lay).performClick();
		Intent mapIntent = Await.started(list);
		NearListMapActivity onMap = Robolectric.buildActivity(NearListMapActivity.class, mapIntent).setup().get();
		tapFirstMarker(find(onMap.getWindow().getDecorView(), MapView.class));
		// Only the presence of the extra is checked here, not its value.
		assertTrue(Await.started(onMap).hasExtra("agentId"));
	}
}
