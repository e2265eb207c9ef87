/*
 * Checks the hidden server setting. Pressing MENU repeatedly on a BaseActivity opens a password
 * dialog: eight presses show nothing and a ninth shows it. The right password then starts the
 * settings screen, whose stored API address is turned into MicroEarnApplication.apiUrl. pressMenu
 * runs pending fragment transactions so the dialog can be looked up by its tag straight away.
 */
package com.fenvero.microearn.activity;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvero.microearn.MicroEarnApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.EngineeringDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The server setting: MENU pressed in a row opens the password dialog, then the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class EngineeringTest {

	/**
	 * Sends only key-down events. The dialog is shown through a fragment transaction, and the
	 * transaction is flushed after the loop.
	 */
	private static void pressMenu(BaseActivity screen, int times) {
		for (int i = 0; i < times; i++) {
			screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		}
		screen.getSupportFragmentManager().executePendingTransactions();
	}

	@Test
	public void menuPressesOpenTheSettingsBehindThePassword() {
		MemberPasswordChangeActivity screen = Robolectric.buildActivity(MemberPasswordChangeActivity.class).setup().get();
		pressMenu(screen, 8);
		assertNull(screen.getSupportFragmentManager().findFragmentByTag("engineeringdialog"));
		pressMenu(screen, 1);
		EngineeringDialog dialog = (EngineeringDialog) screen.getSupportFragmentManager().findFragmentByTag("engineeringdialog");
		ViewGroup form = (ViewGroup) dialog.getView();
		// The dialog's form is found by descending first children until the first child is an
		// EditText; in that group the password field is child 0 and the confirm button child 1.
		while (!(form.getChildAt(0) instanceof EditText)) {
			form = (ViewGroup) form.getChildAt(0);
		}
		EditText password = (EditText) form.getChildAt(0);
		View ok = form.getChildAt(1);
		password.setText("wrong");
		ok.performClick();
		// A wrong password only shows an error toast, and the dialog stays usable for a second try
		// with the same fields.
		Await.toast("密码错误");
		password.setText("ENGINEERING_PASSWORD");
		ok.performClick();
		assertEquals(EngineeringPreferenceActivity.class.getName(), Await.started(screen).getComponent().getClassName());
	}

	@Test
	public void settingsChangeTheServerUrl() {
		EngineeringPreferenceActivity settings = Robolectric.buildActivity(EngineeringPreferenceActivity.class).setup().get();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("setting_server_url_api", "127.0.0.1:8088").commit();
		assertEquals("http://127.0.0.1:8088/", MicroEarnApplication.apiUrl);
		// Selecting the menu item with id 2 sets apiUrl to a different fixed address.
		settings.onOptionsItemSelected(new RoboMenuItem(2));
		assertEquals("http://api.test.example/", MicroEarnApplication.apiUrl);
	}
}
