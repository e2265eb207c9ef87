/*
 * Checks that changing the password through MemberPasswordChangeActivity updates the stub, logs
 * the app out and lets the new password log in, and that a wrong old password or a mismatched
 * repeat is refused. setUp logs in and builds the screen, and submit fills the old, new and
 * repeated fields and presses submit, leaving all waiting to the caller.
 */
package com.fenvero.microearn.activity;

import com.fenvero.microearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;

/** Changing the password (230). */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
	private StubServer server;
	private StubState.Member member;
	private MemberPasswordChangeActivity screen;

	@Before
	public void setUp() {
		server = TestServer.start();
		member = Await.login(server, "13800000007", "123456");
		screen = Robolectric.buildActivity(MemberPasswordChangeActivity.class).setup().get();
	}

	private void submit(String old, String neu, String again) {
		Await.type(screen, R.id.etPasswordOld, old);
		Await.type(screen, R.id.etPasswordNew, neu);
		Await.type(screen, R.id.etPasswordNew1, again);
		Await.click(screen, R.id.btnSubmit);
	}

	@Test
	public void changedPasswordClearsTheLoginAndOpensLogin() {
		submit("123456", "abcdef", "abcdef");
		assertEquals(LoginActivity.class.getName(), Await.started(screen).getComponent().getClassName());
		assertEquals("abcdef", member.password);
		assertEquals("", AppUtils.getToken(screen));
		// logIn expects the login form, which appears only with the first-enter flag false; this
		// class has no setUp that sets it, so it is set here.
		screen.getSharedPreferences("SplashDate", 0).edit().putBoolean("isFirstEnter", false).commit();
		SplashActivity login = LoginTest.logIn(LoginActivity.class, "13800000007", "abcdef");
		assertEquals(MainActivity.class.getName(), Await.started(login).getComponent().getClassName());
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		// The server rejects the wrong old password, so the stored password stays 123456.
		submit("000000", "abcdef", "abcdef");
		Await.toast("操作失败！原密码错误");
		assertEquals("123456", member.password);
		// The repeated password differs in its last character, and the screen refuses it with its
		// own toast.
		submit("123456", "abcdef", "abcdeg");
		Await.toast("两次输入的密码不一致");
	}
}
