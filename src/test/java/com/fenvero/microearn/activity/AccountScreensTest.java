/*
 * Robolectric tests that drive the member account screens against a stub server started before
 * each test. A test logs a member in with Await.login or adds one to the server state, builds the
 * activities, types and clicks, and then checks shown text, started intents, toasts and the state
 * the server recorded. Await.until polls a condition because the screens load through background
 * requests. tearDown resets the static PayTask paid flag, so one test's payment outcome cannot
 * leak into the next.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.payment.alipay.AlipayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member account screens: balance, recharge, feedback, code by request 199, shop registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	/**
	 * Tests read server.state afterwards to check what actually reached the server.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	@After
	public void tearDown() {
		// The paid flag is static, so it outlives a test unless it is reset here.
		PayTask.setPaid(false);
	}

	@Test
	public void accountShowsTheBalanceAndOpensRecharge() {
		Await.login(server, "13800000009", "123456").balance = 12.5;
		MemberAcountActivity screen = Robolectric.buildActivity(MemberAcountActivity.class).setup().get();
		// Waits for the loaded balance, formatted with two decimals, before asserting on it.
		Await.until(() -> "12.50".equals(((TextView) screen.findViewById(R.id.tvAmount)).getText().toString()));
		assertEquals("12.50", ((TextView) screen.findViewById(R.id.tvAmount)).getText().toString());
		Await.click(screen, R.id.rlRecharge);
		assertEquals(MemberAcountRechangeActivity.class.getName(), Await.started(screen).getComponent().getClassName());
	}

	@Test
	public void rechargeThroughAlipayRaisesTheShownBalanceOnlyWhenPaid() {
		StubState.Member member = Await.login(server, "13800000013", "123456");
		member.balance = 12.5;
		MemberAcountActivity screen = Robolectric.buildActivity(MemberAcountActivity.class).setup().get();
		Await.until(() -> "12.50".equals(((TextView) screen.findViewById(R.id.tvAmount)).getText().toString()));
		Await.click(screen, R.id.rlRecharge);
		Intent toRecharge = Await.started(screen);
		MemberAcountRechangeActivity recharge = Robolectric.buildActivity(MemberAcountRechangeActivity.class, toRecharge)
				.setup().get();
		Await.type(recharge, R.id.etAmount, "30");
		// The same recharge screen is used twice: the unpaid pass must leave the balance at 12.5
		// and the screen open, and the paid pass must add 30 for 42.5 and close it.
		for (boolean paid : new boolean[] { false, true }) {
			PayTask.setPaid(paid);
			Await.click(recharge, R.id.btnSubmit);
			Intent pay = Await.started(recharge);
			assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
			// The typed amount 30 reaches the payment screen as 30.00.
			assertEquals("30.00", pay.getStringExtra("total_fee"));
			AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, pay).setup().get();
			Await.until(alipay::isFinishing);
			// The payment result is handed back to the recharge screen by hand, as Robolectric
			// does not route activity results between built activities.
			shadowOf(recharge).receiveResult(pay, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
			assertEquals(paid, recharge.isFinishing());
			assertEquals(paid ? 42.5 : 12.5, member.balance, 0.001);
		}
		// The result left by the paid pass is what tells the account screen to reload.
		assertTrue(shadowOf(recharge).getResultIntent().getBooleanExtra("isRecharged", false));
		shadowOf(screen).receiveResult(toRecharge, Activity.RESULT_OK, shadowOf(recharge).getResultIntent());
		// After the result arrives, the shown balance must move to 42.50.
		Await.until(() -> "42.50".equals(((TextView) screen.findViewById(R.id.tvAmount)).getText().toString()));
		assertEquals("42.50", ((TextView) screen.findViewById(R.id.tvAmount)).getText().toString());
	}

	@Test
	public void feedbackIsSentAndClosesTheScreen() {
		Await.login(server, "13800000010", "123456");
		MemberAdviseFillActivity screen = Robolectric.buildActivity(MemberAdviseFillActivity.class).setup().get();
		// A submit with an empty field must be stopped on the screen with a toast and nothing
		// sent.
		Await.click(screen, R.id.btnSubmit);
		Await.toast("请输入内容");
		Await.type(screen, R.id.etAdvise, "很好");
		Await.click(screen, R.id.btnSubmit);
		Await.toast("提交成功");
		assertTrue(screen.isFinishing());
		// Only one advice is stored, because the first, empty submit never reached the server.
		assertEquals(1, server.state.advices.size());
	}

	@Test
	public void feedbackWithoutALoginOpensTheShopLogin() {
		// No member is logged in here, so the server refuses the advice and the app sends the user
		// to the shop login.
		MemberAdviseFillActivity screen = Robolectric.buildActivity(MemberAdviseFillActivity.class).setup().get();
		Await.type(screen, R.id.etAdvise, "很好");
		Await.click(screen, R.id.btnSubmit);
		Await.toast("登录已失效,请重新登录");
		assertEquals(MemberLoginActivity.class.getName(), Await.started(screen).getComponent().getClassName());
		assertTrue(server.state.advices.isEmpty());
	}

	@Test
	public void codeRequestForAKnownNumber() {
		// The member is put straight into the stub state, so no login is needed before asking for
		// a code.
		server.state.addMember("13800000011", "123456", "");
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		Await.click(login, R.id.tvForgot);
		Intent reset = Await.started(login);
		MemberPasswordResetActivity screen = Robolectric.buildActivity(MemberPasswordResetActivity.class, reset).setup().get();
		Await.type(screen, R.id.etMobile, "13800000011");
		Await.click(screen, R.id.btnSubmit);
		// Waits until both the stored code and a toast have appeared, since they come from
		// separate steps.
		Await.until(() -> server.state.smsCodes.containsKey("13800000011") && ShadowToast.getTextOfLatestToast() != null);
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void codeRequestForAnUnknownNumberTextsNothing() {
		MemberPasswordResetActivity screen = Robolectric.buildActivity(MemberPasswordResetActivity.class).setup().get();
		Await.type(screen, R.id.etMobile, "13800000014");
		Await.click(screen, R.id.btnSubmit);
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// A number the server does not know gets a toast but no stored code.
		assertTrue(server.state.smsCodes.isEmpty());
	}

	@Test
	public void shopRegistrationRegistersAndReturnsSuccess() {
		MemberRegisterActivity first = Robolectric.buildActivity(MemberRegisterActivity.class).setup().get();
		Await.type(first, R.id.etPhone, "13800000012");
		Await.click(first, R.id.btnSendCode);
		Await.toast("获取验证码成功,请等待发送到手机");
		// Types the code that the stub server generated for this number.
		Await.type(first, R.id.etCode, server.state.smsCodes.get("13800000012"));
		Await.click(first, R.id.btnNext);
		Intent next = Await.started(first);
		// The phone number must be passed on to the next screen as "phonenum".
		assertEquals("13800000012", next.getStringExtra("phonenum"));

		MemberRegisterFillActivity fill = Robolectric.buildActivity(MemberRegisterFillActivity.class, next).setup().get();
		Await.type(fill, R.id.etPassword, "123456");
		Await.click(fill, R.id.btnSubmit);
		// The progress dialog shown while the request runs is an AlertDialog too: wait for the answer's.
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		// The dialog left showing after the progress dialog is the one with the answer.
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// Pressing the neutral button should close the screen with RESULT_OK.
		done.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Await.until(fill::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());
		// The registration must have created the member on the server.
		assertNotNull(server.state.byPhone("13800000012"));
	}
}
