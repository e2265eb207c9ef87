/*
 * Drives the shop's login screen, the one every login prompt in the shop opens, against a stub
 * server that holds one registered member. Each test starts from a freshly built login screen and
 * checks either its result to the caller, its failure toast and back key, or how it relays the
 * registration screen's result.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.Await;
import com.fenvero.microearn.activity.MemberRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import stubserver.TestServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop login (mall.MemberLoginActivity, the one every "log in" caller opens). */
@RunWith(RobolectricTestRunner.class)
public class ShopLoginTest {
	private StubServer server;
	private MemberLoginActivity screen;

	@Before
	public void setUp() {
		server = TestServer.start();
		// The registered phone and password here are what the successful test types; the third
		// argument is left empty.
		server.state.addMember("13800000008", "123456", "");
		screen = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
	}

	@Test
	public void loginReturnsSuccessToTheCaller() {
		Await.type(screen, R.id.edit_username, "13800000008");
		Await.type(screen, R.id.edit_password, "123456");
		Await.click(screen, R.id.login);
		// Login completes asynchronously, and the screen finishes only once it succeeds.
		Await.until(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("success", shadowOf(screen).getResultIntent().getStringExtra("result"));
		// The token stored on the device must equal the one the stub server issued to this member.
		assertEquals(server.state.byPhone("13800000008").token, AppUtils.getToken(screen));
	}

	@Test
	public void wrongPasswordShowsTheReasonAndBackLeaves() {
		Await.type(screen, R.id.edit_username, "13800000008");
		Await.type(screen, R.id.edit_password, "654321");
		Await.click(screen, R.id.login);
		Await.toast("登录失败---用户名或密码错误");
		// Back is sent straight to onKeyDown, and it must close the screen even after a failed
		// login.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	/** 注册 opens registration for requestLogin; its success is handed back like a login. */
	@Test
	public void registerButtonOpensRegistrationAndHandsItsSuccessBack() {
		Await.click(screen, R.id.btn_more);
		ShadowActivity.IntentForResult register = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MemberRegisterActivity.class.getName(), register.intent.getComponent().getClassName());
		// A "success" result from registration closes the login screen with the same OK result and
		// "success" extra a login would give.
		shadowOf(screen).receiveResult(register.intent, Activity.RESULT_OK, new Intent().putExtra("result", "success"));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("success", shadowOf(screen).getResultIntent().getStringExtra("result"));
	}
}
