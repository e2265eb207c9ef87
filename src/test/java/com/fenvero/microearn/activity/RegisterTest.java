/*
 * Covers registration on RegiestActivity: asking for an SMS code, filling it in from the SMS
 * store, refusing a number already registered, a wrong code, and bad passwords or phone numbers.
 * requestCode types the phone, asks for a code, waits for the success toast and returns the code
 * the stub recorded for that phone. fill enters code and both passwords and submits. A successful
 * registration creates the member in the stub, saves its token and opens LoginActivity.
 */
package com.fenvero.microearn.activity;

import android.widget.Button;

import com.fenvero.microearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.TestServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registering on RegiestActivity: 203, 233 (code texted), 236, 200. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	private static final String PHONE = "13800000001";
	private StubServer server;
	private RegiestActivity screen;

	@Before
	public void setUp() {
		server = TestServer.start();
		screen = Robolectric.buildActivity(RegiestActivity.class).setup().get();
	}

	private String requestCode() {
		Await.type(screen, R.id.editloginname, PHONE);
		Await.click(screen, R.id.button2);
		Await.toast("获取验证码成功，请等待发送到手机");
		return server.state.smsCodes.get(PHONE);
	}

	private void fill(String code, String pwd, String pwd2) {
		Await.type(screen, R.id.editloginpw, code);
		Await.type(screen, R.id.pwd, pwd);
		Await.type(screen, R.id.pwd2, pwd2);
		Await.click(screen, R.id.button1);
	}

	@Test
	public void registerSavesTokenAndOpensLogin() {
		String code = requestCode();
		// After a code is requested, button2 shows a countdown, so it cannot be pressed again
		// right away.
		assertTrue(((Button) screen.findViewById(R.id.button2)).getText().toString().endsWith("s后重新获取"));
		fill(code, "123456", "123456");
		assertEquals(LoginActivity.class.getName(), Await.started(screen).getComponent().getClassName());
		assertNotNull(server.state.byPhone(PHONE));
		assertEquals(server.state.byPhone(PHONE).token, AppUtils.getToken(RuntimeEnvironment.getApplication()));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void textedCodeIsFilledInFromTheSmsStore() {
		String code = requestCode();
		org.robolectric.fakes.RoboCursor sms = new org.robolectric.fakes.RoboCursor();
		sms.setColumnNames(java.util.Arrays.asList("body"));
		sms.setResults(new Object[][] { { "您的验证码是" + code } });
		android.net.Uri inbox = android.net.Uri.parse("content://sms/");
		org.robolectric.Shadows.shadowOf(screen.getContentResolver()).setCursor(inbox, sms);
		// notifyChange fires the screen's observer on the SMS store, which must read the message
		// and put the code into the code field.
		screen.getContentResolver().notifyChange(inbox, null);
		android.widget.TextView field = screen.findViewById(R.id.editloginpw);
		Await.until(() -> code.equals(field.getText().toString()));
		assertEquals(code, field.getText().toString());
	}

	@Test
	public void takenNumberGetsNoCode() {
		// The phone is registered first, so the code request is refused and the stub records no
		// code.
		server.state.addMember(PHONE, "123456", "");
		Await.type(screen, R.id.editloginname, PHONE);
		Await.click(screen, R.id.button2);
		Await.toast("验证手机号码失败！该手机号码已注册");
		assertTrue(server.state.smsCodes.isEmpty());
	}

	@Test
	public void wrongCodeIsRefused() {
		String code = requestCode();
		// Picks a code that surely differs from the texted one: 111111 if the stub happened to
		// send 000000.
		fill(code.equals("000000") ? "111111" : "000000", "123456", "123456");
		Await.toast("验证码输入错误");
		// No member exists for the phone after the wrong code.
		assertEquals(null, server.state.byPhone(PHONE));
	}

	@Test
	public void passwordsAreChecked() {
		// These refusals happen on the screen before any request: no code was ever requested, a
		// 5-character password is too short, the passwords differ, and a 3-digit phone number gets
		// no code.
		fill("123456", "12345", "12345");
		Await.toast("请输入6位以上密码");
		fill("123456", "123456", "654321");
		Await.toast("两次输入的密码不一致");
		Await.type(screen, R.id.editloginname, "123");
		Await.click(screen, R.id.button2);
		Await.toast("请输入正确的手机号码");
	}
}
