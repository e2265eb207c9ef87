/*
 * Opens MainActivity on its member tab and checks which rows show, where each row leads, the
 * version check and logout. openTab sets the static currentTab before building, because the
 * activity reads it while being created and the value outlives any one activity; logout resets it
 * to 1. Row visibility depends on being logged in when the activity is built, so a test rebuilds
 * the activity after logging in. Each click is checked through the next intent the activity
 * started.
 */
package com.fenvero.microearn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import stubserver.TestServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The member tab of MainActivity: its rows, the version check (103) and logout. */
@RunWith(RobolectricTestRunner.class)
public class MemberTabTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	private MainActivity openTab() {
		// Static field read while MainActivity is created; set it on every open because logout and
		// earlier tests change it.
		MainActivity.currentTab = 4;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void rowsOpenTheirScreensAndAccountRowsNeedALogin() {
		MainActivity main = openTab();
		// Without a login the account row is hidden.
		assertEquals(View.GONE, main.findViewById(R.id.myaccount).getVisibility());
		Await.login(server, "13800000004", "123456");
		// Rebuilt after logging in, since row visibility is decided when the activity is built.
		main = openTab();
		assertEquals(View.VISIBLE, main.findViewById(R.id.myaccount).getVisibility());
		Await.click(main, R.id.rlPhysicalOrder);
		Intent orders = Await.started(main);
		assertEquals(MallOrderListActivity.class.getName(), orders.getComponent().getClassName());
		// The physical order row opens the order list with status "99".
		assertEquals("99", orders.getStringExtra("status"));
		Await.click(main, R.id.memberlogin);
		assertEquals(MemberLoginActivity.class.getName(), Await.started(main).getComponent().getClassName());
		Await.click(main, R.id.memberreg);
		assertEquals(MemberRegisterActivity.class.getName(), Await.started(main).getComponent().getClassName());
		// rows and screens pair by index: rows[i] must open screens[i], so a new row needs its
		// screen at the same position.
		int[] rows = { R.id.myaccount, R.id.exchangedhistory, R.id.rlWithdrawList, R.id.all_order, R.id.rlMyFavorite,
				R.id.rlAftersaleOrder, R.id.rlPostAddress, R.id.adviseandsuggest, R.id.about_us, R.id.rlHotel };
		Class<?>[] screens = { MemberMySelf.class, ExchangedHistory.class, WithDrawalHistortActivity.class, FAQActivity.class,
				com.fenvero.microearn.activity.mall.MallFavoriteActivity.class,
				com.fenvero.microearn.activity.mall.MallOrderAfterSaleListActivity.class,
				com.fenvero.microearn.activity.mall.MallPostAddressListActivity.class, AdviceAndSuggestActivity.class,
				AboutUsActivity.class, com.yyxu.download.activities.DownloadListActivity.class };
		for (int i = 0; i < rows.length; i++) {
			Await.click(main, rows[i]);
			assertEquals(screens[i].getName(), Await.started(main).getComponent().getClassName());
		}
	}

	@Test
	public void checkUpdateOffersANewerVersion() {
		MainActivity main = openTab();
		// While the stub reports the app's own version the check only toasts that it is current.
		Await.click(main, R.id.checkupdate);
		Await.toast("此版本已是最新");
		// Once the stub reports 1.0.1, the same check offers an update in an alert dialog.
		server.state.appVersion = "1.0.1";
		Await.click(main, R.id.checkupdate);
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void logoutClearsTheMemberAndOpensLogin() {
		Await.login(server, "13800000005", "123456");
		MainActivity main = openTab();
		// Logout first asks for confirmation; the positive button clears the token, opens
		// LoginActivity and sets currentTab back to 1.
		Await.click(main, R.id.lrLogout);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), Await.started(main).getComponent().getClassName());
		assertEquals("", AppUtils.getToken(main));
		assertEquals(1, MainActivity.currentTab);
	}
}
