/*
 * Covers logging in on SplashActivity's form, a session displaced by a later login, a wrong
 * password, and rebinding an account that is tied to another device. setUp adds one member
 * straight into the stub's state and clears the first-enter flag in the "SplashDate" preferences,
 * so the splash shows its login form. logIn is shared with PasswordChangeTest: it builds the given
 * screen class (SplashActivity or its subclass LoginActivity), idles one second for the form to
 * appear, fills it and presses login, and leaves the checks to the caller.
 */
package com.fenvero.microearn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the start screen's form (201), and rebinding the account to this phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String PHONE = "13800000002";
	private StubServer server;
	private StubState.Member member;

	@Before
	public void setUp() {
		server = TestServer.start();
		// Adds the member with password 123456 directly to the stub, so tests can log in without
		// registering first.
		member = server.state.addMember(PHONE, "123456", "");
		// commit() writes synchronously, so the flag is stored before any activity built later
		// reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("SplashDate", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstEnter", false).commit();
	}

	static SplashActivity logIn(Class<? extends SplashActivity> screenClass, String phone, String password) {
		SplashActivity splash = Robolectric.buildActivity(screenClass).setup().get();
		// The form shows only after the splash's delayed step runs; without idling, the visibility
		// check below fails.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.loginForm).getVisibility());
		Await.type(splash, R.id.editloginname, phone);
		Await.type(splash, R.id.editloginpw, password);
		Await.click(splash, R.id.button1);
		return splash;
	}

	@Test
	public void loginSavesTokenAndOpensMain() {
		SplashActivity splash = logIn(SplashActivity.class, PHONE, "123456");
		assertEquals(MainActivity.class.getName(), Await.started(splash).getComponent().getClassName());
		assertEquals(member.token, AppUtils.getToken(splash));
		assertEquals(PHONE, AppUtils.getPhone(splash));
	}

	@Test
	public void aSessionALaterLoginReplacedIsLoggedOut() {
		// Issues a token before logging in; the login below issues a newer one, which leaves
		// `older` as a replaced session.
		String older = server.state.newToken(member);
		Await.started(logIn(SplashActivity.class, PHONE, "123456"));
		// Putting the replaced token back makes MemberMySelf's next request go out with it.
		AppUtils.saveToken(RuntimeEnvironment.getApplication(), older);
		Robolectric.buildActivity(MemberMySelf.class).setup();
		// The profile request fails first; its toast only starts with the failure prefix, so the
		// wait matches on startsWith.
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("获取会员信息失败"));
		// Idling two seconds lets the delayed logout run: it shows the logged-elsewhere toast,
		// starts LoginActivity and saves an empty token.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Await.toast("你的帐号已在另外一个地方登录");
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("", AppUtils.getToken(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void wrongPasswordIsRefused() {
		// LoginActivity shares SplashActivity's form, so logIn works on it too.
		logIn(LoginActivity.class, PHONE, "654321");
		Await.toast("用户名或密码错误");
		assertEquals("", AppUtils.getToken(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void accountOnAnotherPhoneIsRebound() {
		// The stub now ties the member to a different device id, so a correct login is answered
		// with a rebind dialog instead of entering.
		member.imei = "another-phone";
		SplashActivity splash = logIn(SplashActivity.class, PHONE, "123456");
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Accepting the dialog passes the phone and password on as extras, so the rebind screen
		// can log in again without asking for them.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent rebind = Await.started(splash);
		assertEquals(LoginAddressChangedActivity.class.getName(), rebind.getComponent().getClassName());
		assertEquals(PHONE, rebind.getStringExtra("phoneNumber"));
		assertEquals("123456", rebind.getStringExtra("passWord"));

		LoginAddressChangedActivity screen = Robolectric.buildActivity(LoginAddressChangedActivity.class, rebind).setup().get();
		// button2 requests an SMS code; the stub records it in smsCodes keyed by phone, and the
		// wait covers the asynchronous request.
		Await.click(screen, R.id.button2);
		Await.until(() -> server.state.smsCodes.containsKey(PHONE));
		Await.type(screen, R.id.editText1, server.state.smsCodes.get(PHONE));
		Await.click(screen, R.id.button1);
		assertEquals(MainActivity.class.getName(), Await.started(screen).getComponent().getClassName());
		// A successful rebind clears the device id held by the stub, saves the member's token and
		// opens MainActivity.
		assertEquals("", member.imei);
		assertEquals(member.token, AppUtils.getToken(screen));
	}

	@Test
	public void secondRebindWithinAMonthIsRefused() {
		member.imei = "another-phone";
		// A rebind time of now lies within the last month, so the stub refuses another one; the
		// device id stays as it was and the screen stays open.
		member.reboundAt = System.currentTimeMillis();
		Intent intent = new Intent().putExtra("phoneNumber", PHONE).putExtra("passWord", "123456");
		// The intent is built without a component, so setClass supplies the screen it targets.
		LoginAddressChangedActivity screen = Robolectric.buildActivity(LoginAddressChangedActivity.class,
				intent.setClass(RuntimeEnvironment.getApplication(), LoginAddressChangedActivity.class)).setup().get();
		Await.click(screen, R.id.button2);
		Await.until(() -> server.state.smsCodes.containsKey(PHONE));
		Await.type(screen, R.id.editText1, server.state.smsCodes.get(PHONE));
		Await.click(screen, R.id.button1);
		Await.toast("一个月只能重新绑定一次");
		assertEquals("another-phone", member.imei);
		assertTrue(!screen.isFinishing());
	}
}
