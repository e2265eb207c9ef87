/*
 * Covers the forgotten-password flow against a server holding one member. The first screen
 * requests a code for a phone number and checks the typed code; the second sets the new password;
 * after that only the new password logs in. setUp clears the isFirstEnter flag in the SplashDate
 * preferences, so the login screens do not take the first-launch path.
 */
package com.fenvero.microearn.activity;

import android.content.Context;
import android.content.Intent;

import com.fenvero.microearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgotten password: 233 (RecordCount 0), 236, then 235 on the second screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
	/**
	 * The phone of the only member added to the server; the other tests use a number with no
	 * member.
	 */
	private static final String PHONE = "13800000003";
	private StubServer server;
	private ForgetPwdFirstActivity first;

	@Before
	public void setUp() {
		server = TestServer.start();
		server.state.addMember(PHONE, "123456", "");
		RuntimeEnvironment.getApplication().getSharedPreferences("SplashDate", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstEnter", false).commit();
		first = Robolectric.buildActivity(ForgetPwdFirstActivity.class).setup().get();
	}

	@Test
	public void resetPasswordThenOnlyTheNewOneLogsIn() {
		Await.type(first, R.id.txtphonenumber, PHONE);
		Await.click(first, R.id.button2);
		Await.toast("获取验证码成功,请等待发送到手机");
		// After a successful request the code button shows a countdown that ends with the retry
		// suffix.
		assertTrue(((android.widget.Button) first.findViewById(R.id.button2)).getText().toString().endsWith("s后重新获取"));
		// Types the code the server recorded for this phone, so the check passes.
		Await.type(first, R.id.editText1, server.state.smsCodes.get(PHONE));
		Await.click(first, R.id.button1);
		Intent next = Await.started(first);
		assertEquals(ForgetPwdSecondActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PHONE, next.getStringExtra("phonenumber"));

		ForgetPwdSecondActivity second = Robolectric.buildActivity(ForgetPwdSecondActivity.class, next).setup().get();
		// These two ids are the new-password and repeat fields; both get the same value.
		Await.type(second, R.id.btn_firstbtn, "abcdef");
		Await.type(second, R.id.btn_secondbtn, "abcdef");
		Await.click(second, R.id.button1);
		Await.toast("修改成功,请重新登录");

		// The old password is refused after the reset.
		LoginTest.logIn(LoginActivity.class, PHONE, "123456");
		Await.toast("用户名或密码错误");
		// logIn hands back a SplashActivity, and its next started activity must be MainActivity.
		SplashActivity login = LoginTest.logIn(LoginActivity.class, PHONE, "abcdef");
		assertEquals(MainActivity.class.getName(), Await.started(login).getComponent().getClassName());
	}

	@Test
	public void unknownNumberGetsNoCode() {
		Await.type(first, R.id.txtphonenumber, "13900000000");
		Await.click(first, R.id.button2);
		Await.toast("号码不存在");
	}

	@Test
	public void wrongCodeIsRefused() {
		Await.type(first, R.id.txtphonenumber, PHONE);
		Await.click(first, R.id.button2);
		Await.toast("获取验证码成功,请等待发送到手机");
		// Any code other than the one the server sent is refused.
		Await.type(first, R.id.editText1, "x");
		Await.click(first, R.id.button1);
		Await.toast("验证码错误");
	}
}
