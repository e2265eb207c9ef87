/*
 * Shows the uninstall layout and sets a fixed title extra on its launching intent.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;

import com.fenvero.microearn.R;

public class UninstallActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uninstall);
		getIntent().putExtra("title", "卸载程序");
	}
}
