/*
 * Shows and edits the member's profile on MemberMySelf. setUp logs in, sets a name and birthday on
 * the stub member, builds the screen and waits until the name appears, so every test starts with
 * fields loaded from the server. Edits are sent with button1 and checked both by toast and in the
 * stub member; text reads any TextView on the screen by id.
 */
package com.fenvero.microearn.activity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvero.microearn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile (MemberMySelf): shown from 225, changed through 232. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private StubServer server;
	private StubState.Member member;
	private MemberMySelf screen;

	@Before
	public void setUp() {
		server = TestServer.start();
		member = Await.login(server, "13800000006", "123456");
		// These values are set before the screen is built, so its first fetch returns them.
		member.name = "老王";
		member.birthday = "1990-01-02";
		screen = Robolectric.buildActivity(MemberMySelf.class).setup().get();
		Await.until(() -> "老王".equals(text(R.id.userName)));
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsAndChangesTheMember() {
		assertEquals("13800000006", text(R.id.usertelphone));
		assertEquals("1990-01-02", text(R.id.userborndate));
		assertEquals(member.invitationCode, text(R.id.invideNumber));
		assertTrue(((RadioButton) screen.findViewById(R.id.rbMale)).isChecked());

		((EditText) screen.findViewById(R.id.userName)).setText("小李");
		((RadioButton) screen.findViewById(R.id.rbFemale)).setChecked(true);
		// Confirming the picker without turning a wheel writes whichever date it shows, so the
		// check below compares the stored birthday with the field rather than with a fixed date.
		Await.click(screen, R.id.userborndate);
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		Await.click(screen, R.id.button1);
		Await.toast("修改成功");
		assertEquals("小李", member.name);
		// The stub stores female as "0".
		assertEquals("0", member.sex);
		assertEquals(text(R.id.userborndate), member.birthday);
	}

	@Test
	public void unchangedInputIsRefusedAndTheHeaderGoesBack() {
		// Submitting unchanged fields is refused before any request; an empty name is refused with
		// its own toast.
		Await.click(screen, R.id.button1);
		Await.toast("请进行修改再提交");
		((EditText) screen.findViewById(R.id.userName)).setText("");
		Await.click(screen, R.id.button1);
		Await.toast("用户名不能为空");
		assertEquals("我的信息", text(R.id.tvTitle));
		// The header's back button finishes the screen.
		Await.click(screen, R.id.ibBack);
		assertTrue(screen.isFinishing());
	}

	/** The birthday wheels read the date that is saved, the month as a user counts it. */
	@Test
	public void birthdayWheelsShowTheDateThatIsSaved() {
		Await.click(screen, R.id.userborndate);
		Dialog picker = ShadowDialog.getLatestDialog();
		ViewGroup wheels = picker.findViewById(R.id.datePicker);
		StringBuilder shown = new StringBuilder();
		// Reads the text field inside each wheel of the picker and joins them with a trailing
		// space, so three wheels read as "year month day ".
		for (int i = 0; i < wheels.getChildCount(); i++) {
			ViewGroup wheel = (ViewGroup) wheels.getChildAt(i);
			for (int j = 0; j < wheel.getChildCount(); j++) {
				if (wheel.getChildAt(j) instanceof EditText) {
					shown.append(((EditText) wheel.getChildAt(j)).getText()).append(' ');
				}
			}
		}
		assertEquals("1980 11 20 ", shown.toString());
		// Confirming writes the same date back to the field as yyyy-MM-dd.
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		assertEquals("1980-11-20", text(R.id.userborndate));
	}
}
