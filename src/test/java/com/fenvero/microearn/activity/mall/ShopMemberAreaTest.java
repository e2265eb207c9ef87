/*
 * Drives the shop's after-sales, address, favourites, member tab and portrait screens against a
 * stub server started fresh for each test, reusing the login, order and view helpers from
 * ShopCartOrderTest. Orders that need to be in a received state are built by buying with balance
 * payment, shipping through OrderApi and confirming receipt through the requestor. Image picking
 * is simulated by a content provider that always answers with one local file path, and the upload
 * service is started by hand from the intent the app queued. As in the cart tests, started intents
 * are opened manually and results are fed back with shadowOf(...).receiveResult.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.MemberAcountActivity;
import com.fenvero.microearn.activity.MemberPasswordChangeActivity;
import com.fenvero.microearn.entity.ImageToUpload;
import com.fenvero.microearn.entity.mall.OrderPostAddress;
import com.fenvero.microearn.form.fileupload.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.OrderApi;
import stubserver.StubServer;
import stubserver.TestServer;
import unnamed.AppUtils;

import static com.fenvero.microearn.activity.mall.ShopCartOrderTest.open;
import static com.fenvero.microearn.activity.mall.ShopCartOrderTest.openTab;
import static com.fenvero.microearn.activity.mall.ShopCartOrderTest.ordered;
import static com.fenvero.microearn.activity.mall.ShopCartOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales, addresses, favourites, the shop's member tab and the portrait. */
@RunWith(RobolectricTestRunner.class)
public class ShopMemberAreaTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	/** The gallery: every picked image resolves to the file at path. */
	public static class Photos extends ContentProvider {
		/**
		 * Static because the provider instance is built by Robolectric. Tests set it before a
		 * gallery URI is queried.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its URI or arguments, returns one row holding only the DATA
			// column, so any URI under the registered authority resolves to path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	private static int count(Activity a, int list) {
		// The adapter is set once the first answer arrives.
		android.widget.Adapter adapter = ((AdapterView<?>) a.findViewById(list)).getAdapter();
		// Returns 0 while the adapter is still null, so a wait on count cannot throw before the
		// first answer.
		return adapter == null ? 0 : adapter.getCount();
	}

	private static View row(Activity a, int list, int position) {
		AdapterView<?> view = (AdapterView<?>) a.findViewById(list);
		// Builds a fresh view for the position with no view to reuse, so it reflects the adapter's
		// current data.
		return view.getAdapter().getView(position, null, view);
	}

	/** A received order: bought now, paid from the balance, shipped by the operator, receipt confirmed. */
	private MallOrderListActivity receivedOrder(String phone) {
		// payType 1 pays from the balance; the order is then shipped by the operator, and its
		// receipt is confirmed directly through the requestor rather than through the list's
		// dialog.
		MallOrderListActivity orders = ordered(server, phone, 1, "99");
		String id = text(row(orders, R.id.order_list, 0), R.id.order_id);
		OrderApi.ship(server, id);
		BaseActivity.getRequestor().confirmReceipt(MallOrderListActivity.buildOrderRequestFor(orders, id));
		// The received order is expected in status list "98", and callers rely on it being the
		// only row.
		MallOrderListActivity received = open(MallOrderListActivity.class, intent(MallOrderListActivity.class).putExtra("status", "98"));
		Await.until(() -> count(received, R.id.order_list) == 1);
		return received;
	}

	/** Return with photos: the quality reason needs one; a gallery photo is compressed and uploaded, then 705. */
	@Test
	public void afterSaleApplyNeedsAPhotoForQualityThenIsListedWithItsLog() throws Exception {
		MallOrderListActivity orders = receivedOrder("13800000021");
		row(orders, R.id.order_list, 0).findViewById(R.id.tvAfterSale).performClick();
		Intent applyIntent = Await.started(orders);
		MallOrderAfterSaleApplyActivity apply = open(MallOrderAfterSaleApplyActivity.class, applyIntent);
		// A single plus click takes the amount field to "1".
		Await.click(apply, R.id.btnAmountPlus);
		assertEquals("1", text(apply, R.id.etAmount));
		((Spinner) apply.findViewById(R.id.spinner1)).setSelection(4);
		// Lets the spinner's selection callback run before the form is filled in, so the chosen
		// reason is applied.
		ShadowLooper.idleMainLooper();
		Await.type(apply, R.id.editText1, "外壳破损");
		Await.type(apply, R.id.EditText01, "张三");
		Await.type(apply, R.id.EditText03, "12345");
		// radio1 needs an exchange address and radio0 does not, so the form is first refused for
		// the address and then for the five-digit phone number.
		Await.click(apply, R.id.radio1);
		Await.click(apply, R.id.button1);
		Await.toast("请输入换货地址");
		Await.click(apply, R.id.radio0);
		Await.click(apply, R.id.button1);
		Await.toast("请输入正确的手机号码");
		Await.type(apply, R.id.EditText03, "13800000021");
		Await.click(apply, R.id.button1);
		// With the reason chosen at position 4, submitting without a photo is refused.
		Await.toast("请添加上传照片!");

		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A real 40×30 JPEG is written so the screen has an actual image file to compress and
			// upload.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Photos.path = photo.getAbsolutePath();
		// Registers the provider under the authority that the picked URI uses, so the screen's
		// lookup of that URI returns Photos.path.
		Robolectric.buildContentProvider(Photos.class).create("photos.test");
		Uri picked = Uri.parse("content://photos.test/7");
		((GridView) apply.findViewById(R.id.gvPhoto)).performItemClick(null, 0, 0);
		// Tapping the first grid cell opens a chooser, and item 1 starts the activity whose result
		// is the picked URI.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(apply).receiveResult(Await.started(apply), Activity.RESULT_OK, new Intent().setData(picked));
		Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The app only queues the upload service, so the test builds it from that intent and runs
		// one start command itself.
		Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
		ImageToUpload image = (ImageToUpload) MallOrderAfterSaleApplyActivity.getUploadList(apply).get(0);
		Await.until(image::isUploaded);
		// The stub server hands out paths under its own uploads/ prefix, which shows the file
		// really went through the service.
		assertTrue(image.getServerPath().startsWith(server.url() + "uploads/"));
		Await.click(apply, R.id.button1);
		Await.toast("提交申请成功,示例商城团队会第一时间为您处理,感谢您的支持！");
		assertEquals("success", shadowOf(apply).getResultIntent().getStringExtra("result"));

		MallOrderAfterSaleListActivity list = open(MallOrderAfterSaleListActivity.class, intent(MallOrderAfterSaleListActivity.class));
		Await.until(() -> count(list, R.id.listView1) == 1);
		assertEquals("退货", ((TextView) row(list, R.id.listView1, 0).findViewById(R.id.order_type)).getText().toString());
		((ListView) list.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		MallOrderAfterSaleDetailActivity detail = open(MallOrderAfterSaleDetailActivity.class, Await.started(list));
		// The detail's log list is the view with id editText1; it holds one entry once loaded.
		Await.until(() -> count(detail, R.id.editText1) == 1);
		assertEquals("售后申请已提交，等待处理", ((TextView) row(detail, R.id.editText1, 0).findViewById(R.id.textView2)).getText().toString());
	}

	/** Add (bad number refused), edit, pick for an order, delete; the list reloads each time. */
	@Test
	public void addressesAreAddedEditedPickedAndDeleted() {
		Await.login(server, "13800000022", "123456");
		MallPostAddressListActivity list = open(MallPostAddressListActivity.class, intent(MallPostAddressListActivity.class));
		Await.until(() -> ((ListView) list.findViewById(R.id.lvPostAddress)).getAdapter() != null);
		assertEquals(0, count(list, R.id.lvPostAddress));
		Await.click(list, R.id.btnAdd);
		Intent add = Await.started(list);
		MallPostAddressModifyActivity modify = open(MallPostAddressModifyActivity.class, add);
		// The district spinner fills after the region data arrives, and by then the city spinner
		// already shows the default 深圳市.
		Await.until(() -> ((Spinner) modify.findViewById(R.id.spDistrict)).getAdapter() != null);
		assertEquals("深圳市", ((TextView) ((Spinner) modify.findViewById(R.id.spCity)).getSelectedView()).getText().toString());
		((Spinner) modify.findViewById(R.id.spDistrict)).setSelection(2);
		Await.type(modify, R.id.etAddress, "西乡大道1号");
		Await.type(modify, R.id.etName, "李四");
		// A number starting with 2 is refused, while the 13… number is accepted.
		Await.type(modify, R.id.etPhone, "2380000002");
		Await.click(modify, R.id.btnSave);
		Await.toast("请输入正确的手机号码");
		Await.type(modify, R.id.etPhone, "13800000022");
		Await.click(modify, R.id.btnSave);
		Await.until(modify::isFinishing);
		// The list reloads only after receiving the edit screen's result, which is why the row
		// count is awaited afterwards.
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
		Await.until(() -> count(list, R.id.lvPostAddress) == 1);
		assertEquals("广东省深圳市宝安区西乡大道1号", ((TextView) row(list, R.id.lvPostAddress, 0).findViewById(R.id.tvAddress)).getText().toString());

		row(list, R.id.lvPostAddress, 0).findViewById(R.id.btnModify).performClick();
		MallPostAddressModifyActivity edit = open(MallPostAddressModifyActivity.class, Await.started(list));
		assertEquals("李四", text(edit, R.id.etName));
		Await.type(edit, R.id.etName, "王五");
		Await.click(edit, R.id.btnSave);
		Await.until(edit::isFinishing);

		MallPostAddressListActivity pick = open(MallPostAddressListActivity.class, intent(MallPostAddressListActivity.class));
		Await.until(() -> ((ListView) pick.findViewById(R.id.lvPostAddress)).getAdapter() != null);
		((ListView) pick.findViewById(R.id.lvPostAddress)).performItemClick(null, 0, 0);
		// A list opened this way returns the tapped address as a serializable "address" extra and
		// finishes.
		assertTrue(pick.isFinishing());
		OrderPostAddress picked = (OrderPostAddress) shadowOf(pick).getResultIntent().getSerializableExtra("address");
		assertEquals("王五", picked.getContact());

		MallPostAddressModifyActivity delete = open(MallPostAddressModifyActivity.class,
				intent(MallPostAddressModifyActivity.class).putExtra("address", picked));
		Await.click(delete, R.id.btnDelAddress);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.until(delete::isFinishing);
		MallPostAddressListActivity after = open(MallPostAddressListActivity.class, intent(MallPostAddressListActivity.class));
		Await.until(() -> ((ListView) after.findViewById(R.id.lvPostAddress)).getAdapter() != null);
		assertEquals(0, count(after, R.id.lvPostAddress));
	}

	@Test
	public void addressesAndFavouritesNeedALogin() {
		// Only create() is run: without a login each screen finishes at once and starts the login
		// screen.
		MallPostAddressListActivity list = Robolectric.buildActivity(MallPostAddressListActivity.class).create().get();
		assertTrue(list.isFinishing());
		assertEquals(MemberLoginActivity.class.getName(), Await.started(list).getComponent().getClassName());
		MallFavoriteActivity favorites = Robolectric.buildActivity(MallFavoriteActivity.class).create().get();
		assertTrue(favorites.isFinishing());
		assertEquals(MemberLoginActivity.class.getName(), Await.started(favorites).getComponent().getClassName());
	}

	/** Goods (224 category 1) and stores (category 2) pages: open one, remove one. */
	@Test
	public void favouriteGoodsAndStoresOpenAndAreRemoved() {
		Await.login(server, "13800000023", "123456");
		// Category 1 favourites goods id 1001 and category 2 favourites store 10000117, one for
		// each page of the pager.
		BaseActivity.getRequestor().sendFavoriteAction(BaseActivity.buildRequestXml("<OID>1001</OID><Category>1</Category>"));
		BaseActivity.getRequestor().sendFavoriteAction(BaseActivity.buildRequestXml("<OID>10000117</OID><Category>2</Category>"));
		MallFavoriteActivity activity = open(MallFavoriteActivity.class, intent(MallFavoriteActivity.class));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vpFavorite);
		assertEquals(2, pager.getAdapter().getCount());
		MallFavoriteGoodsFragment goods = (MallFavoriteGoodsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
		MallFavoriteStoreFragment stores = (MallFavoriteStoreFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
		ListView goodsList = (ListView) goods.getView().findViewById(R.id.lvFavorite);
		ListView storeList = (ListView) stores.getView().findViewById(R.id.lvFavorite);
		// A list counts its load-more footer too: wait for one row of data in each.
		Await.until(() -> goodsList.getCount() - goodsList.getFooterViewsCount() == 1
				&& storeList.getCount() - storeList.getFooterViewsCount() == 1);
		// This store name is the stub server's data for store 10000117.
		assertEquals("微赚便利店(科技园店)", ((TextView) storeList.getAdapter().getView(0, null, storeList).findViewById(R.id.tvTitle)).getText().toString());

		goodsList.performItemClick(null, 0, 0);
		Intent product = Await.started(activity);
		assertEquals(MallCommodityActivity.class.getName(), product.getComponent().getClassName());
		// A goods row opens the product screen with its id, and a store row opens the store screen
		// with its agentId.
		assertEquals("1001", product.getStringExtra("id"));
		storeList.performItemClick(null, 0, 0);
		Intent store = Await.started(activity);
		assertEquals(MallStoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("10000117", store.getStringExtra("agentId"));

		storeList.getAdapter().getView(0, null, storeList).findViewById(R.id.tvDelete).performClick();
		Await.toast("取消收藏成功");
		// Removing the only store favourite also removes that list's load-more footer, while the
		// goods list keeps its row.
		Await.until(() -> storeList.getAdapter().getCount() == 0 && storeList.getFooterViewsCount() == 0);
		assertEquals(0, storeList.getAdapter().getCount());
		assertEquals(1, goodsList.getAdapter().getCount());
	}

	/** The member tab loads the figures (225) and its rows open their screens. */
	@Test
	public void memberTabShowsTheShopFiguresAndOpensItsRows() {
		MallOrderListActivity received = receivedOrder("13800000024");
		MallMainActivity main = openTab(5);
		// The received order counts once under evaluate and leaves nothing waiting for payment;
		// the member name is the login phone.
		Await.until(() -> "1".equals(text(main, R.id.evaluate)));
		assertEquals("0", text(main, R.id.waitPay));
		assertEquals("13800000024", text(main, R.id.memberName));
		// rows and screens are parallel arrays: entry i of one is clicked and must start entry i
		// of the other, so both must keep the same order and length.
		int[][] rows = { { R.id.wait_pay }, { R.id.my_amount }, { R.id.rlPasswordChange }, { R.id.quit_money }, { R.id.memberLogo },
				{ R.id.all_order }, { R.id.wait_send }, { R.id.wait_receive }, { R.id.wait_commit }, { R.id.rlOrderAfterSale },
				{ R.id.rlMyAddress }, { R.id.rlMyFavorite } };
		Class<?>[] screens = { MallOrderListActivity.class, MemberAcountActivity.class,
				MemberPasswordChangeActivity.class, MallOrderAfterSaleListActivity.class, MallHeadPicChoose.class,
				MallOrderListActivity.class, MallOrderListActivity.class, MallOrderListActivity.class, MallOrderListActivity.class,
				MallOrderAfterSaleListActivity.class, MallPostAddressListActivity.class, MallFavoriteActivity.class };
		for (int i = 0; i < rows.length; i++) {
			Await.click(main, rows[i][0]);
			// Each click's intent is consumed here, so the next iteration sees only the intent its
			// own click started.
			assertEquals(screens[i].getName(), Await.started(main).getComponent().getClassName());
		}
		Await.click(main, R.id.rlLogoff);
		assertEquals(MemberLoginActivity.class.getName(), Await.started(main).getComponent().getClassName());
		// Log-off clears the stored token to the empty string and opens the login screen.
		assertEquals("", AppUtils.getToken(main));
	}

	@Test
	public void emptyAfterSaleListShowsNoRows() {
		Await.login(server, "13800000027", "123456");
		MallOrderAfterSaleListActivity list = open(MallOrderAfterSaleListActivity.class, intent(MallOrderAfterSaleListActivity.class));
		// Hiding the loading bar marks the end of the request even when no rows come back.
		Await.until(() -> list.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
		assertEquals(View.GONE, list.findViewById(R.id.pbLoading).getVisibility());
		assertEquals(0, count(list, R.id.listView1));
	}

	@Test
	public void memberTabWithoutLoginTellsTheFiguresFailed() {
		// An account is saved but no token, so the figures request fails and shows its toast.
		AppUtils.saveAccount(RuntimeEnvironment.getApplication(), "13800000025");
		openTab(5);
		Await.toast("获取会员信息失败！");
	}

	/** A system portrait is returned at once; a custom one is picked, cropped, uploaded and listed. */
	@Test
	public void portraitIsChosenOrCroppedAndUploaded() {
		Await.login(server, "13800000026", "123456");
		MallHeadPicChoose choose = open(MallHeadPicChoose.class, intent(MallHeadPicChoose.class));
		GridView system = (GridView) choose.findViewById(R.id.gvSystemPortrait);
		// Position 1 of the system grid yields R.drawable.head_one, and the portrait is returned
		// at once without any upload.
		system.performItemClick(null, 1, 1);
		assertEquals(R.drawable.head_one, shadowOf(choose).getResultIntent().getSerializableExtra("portrait"));

		MallHeadPicChoose custom = open(MallHeadPicChoose.class, intent(MallHeadPicChoose.class));
		GridView grid = (GridView) custom.findViewById(R.id.gvCustomPortrait);
		// The custom grid starts with one cell and grows to two once a cropped portrait is added.
		assertEquals(1, grid.getAdapter().getCount());
		Intent crop = new Intent("com.android.camera.action.CROP").setType("image/*");
		ResolveInfo cropApp = new ResolveInfo();
		cropApp.activityInfo = new ActivityInfo();
		cropApp.activityInfo.packageName = "com.example.crop";
		cropApp.activityInfo.name = "com.example.crop.CropActivity";
		// Registering a fake crop app lets the crop intent resolve, so the screen starts it as an
		// explicit component.
		shadowOf(custom.getPackageManager()).addResolveInfoForIntent(crop, cropApp);
		grid.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = Await.started(custom);
		// The provider is registered again under the same authority so this test's gallery URI
		// resolves through Photos.
		Robolectric.buildContentProvider(Photos.class).create("photos.test");
		shadowOf(custom).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.test/8")));
		Intent cropping = Await.started(custom);
		assertEquals(new ComponentName("com.example.crop", "com.example.crop.CropActivity"), cropping.getComponent());
		shadowOf(custom).receiveResult(cropping, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
		Await.until(() -> grid.getAdapter().getCount() == 2);
		assertEquals(2, grid.getAdapter().getCount());
	}
}
