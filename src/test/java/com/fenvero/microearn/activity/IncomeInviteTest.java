/*
 * Checks the income and invite tabs of MainActivity against a fresh server. open() sets the static
 * currentTab before building; tab 1 is fragments index 0 and tab 3 is index 2. The income test
 * credits the member and checks the balance, total, notice, advert and invite-reward texts and
 * clicks. The invite test links a friend through recommendCode and checks the invite count, the
 * earned figure and the commission pane.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.NoticeEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The income tab (753, 109, 108, 110, 111) and the invite tab (107, 108, 754). */
@RunWith(RobolectricTestRunner.class)
public class IncomeInviteTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	private static MainActivity open(int tab) {
		// currentTab is static and outlives one test, so every test sets it before building.
		MainActivity.currentTab = tab;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void incomeShowsFiguresNoticesAdvertAndInviteReward() {
		StubState.Member m = Await.login(server, "13800000101", "123456");
		// Crediting 12.5 shows as "￥12.50" for the balance and as the cumulative total with two
		// decimals.
		server.state.credit(m, 12.5);
		MainActivity main = open(1);
		View income = main.fragments.get(0).getView();
		// The wait covers three separate replies, balance, invite reward and notices, which may
		// arrive in any order.
		Await.until(() -> text(income, R.id.textView2).equals("￥12.50") && text(income, R.id.txt_income_invide).contains("5")
				&& ((LinearLayout) income.findViewById(R.id.lin_incomefrg_noticecontent)).getChildCount() > 0);
		assertEquals("￥12.50", text(income, R.id.textView2));
		assertEquals("累计:12.50元", text(income, R.id.textView3));
		assertEquals("邀请好友即得5元", text(income, R.id.txt_income_invide));
		// The invite reward is also stored in the AppGlobalParams preferences.
		assertEquals("5", main.getSharedPreferences("AppGlobalParams", 0).getString("param_commission_user_invite", null));
		assertEquals(View.VISIBLE, income.findViewById(R.id.rel_incomefrg_mainnotice).getVisibility());
		assertNotNull(((ImageView) income.findViewById(R.id.imageView2)).getDrawable());

		income.findViewById(R.id.txt_incomefrg_mainnotice).performClick();
		Intent notice = Await.started(main);
		assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("1", ((NoticeEntity) notice.getSerializableExtra("entity")).getType());
		// The advert gets its click listener only after its data has arrived.
		Await.until(() -> income.findViewById(R.id.ivAd).hasOnClickListeners());
		income.findViewById(R.id.ivAd).performClick();
		Intent ad = Await.started(main);
		assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
		// The advert link is the server base address plus the path it returned.
		assertEquals(server.url() + "files/page/ad1", ad.getStringExtra("url"));
		income.findViewById(R.id.img_incomefrg_hidenotice).performClick();
		assertEquals(View.GONE, income.findViewById(R.id.rel_incomefrg_mainnotice).getVisibility());
	}

	@Test
	public void incomeButtonsOpenTheExchangeTabOnItsFirstPage() {
		Await.login(server, "13800000102", "123456");
		MainActivity main = open(1);
		main.fragments.get(0).getView().findViewById(R.id.btn_income_exchange).performClick();
		// The exchange button moves the main pager to index 1, records ExchangeTabId 1 in the
		// intent, and leaves the exchange pager on page 0.
		assertEquals(1, main.viewPager.getCurrentItem());
		assertEquals(1, main.getIntent().getIntExtra("ExchangeTabId", 0));
		assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void inviteShowsRulesCountAndCommissionPane() {
		StubState.Member m = Await.login(server, "13800000103", "123456");
		StubState.Member friend = server.state.addMember("13800000104", "123456", "");
		// The friend counts as invited because its recommendCode equals the member's invitation
		// code, so the count reads "1".
		friend.recommendCode = m.invitationCode;
		// An invite income of 5 shows as "5.00".
		m.inviteIncome = 5;
		MainActivity main = open(3);
		View invite = main.fragments.get(2).getView();
		Await.until(() -> text(invite, R.id.textView2).equals("1") && text(invite, R.id.tvRule).contains("邀请规则"));
		assertEquals("1", text(invite, R.id.textView2));
		assertEquals("5.00", text(invite, R.id.textView4));
		assertNotNull((BitmapDrawable) ((ImageView) invite.findViewById(R.id.imageView2)).getDrawable());
		// The commission pane replaces the invite scroll view.
		invite.findViewById(R.id.getcommission).performClick();
		assertEquals(View.VISIBLE, invite.findViewById(R.id.llWithdraw).getVisibility());
		assertEquals(View.GONE, invite.findViewById(R.id.svInvite).getVisibility());
		invite.findViewById(R.id.txt_exchangedetail_data).performClick();
		// Sharing goes through a system chooser.
		assertEquals(Intent.ACTION_CHOOSER, Await.started(main).getAction());
	}

	@Test
	public void incomeWithoutALoginShowsTheServerError() {
		MainActivity main = open(1);
		// Without a login the server's error is shown as a toast, and the balance stays at
		// "￥0.00".
		Await.toast("请先登录");
		assertEquals("￥0.00", text(main.fragments.get(0).getView(), R.id.textView2));
	}
}
