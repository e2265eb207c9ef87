/*
 * Hosts four fragments in a ViewPager and keeps a row of four tab labels in step with it, coloring
 * the selected one. currentTab is a static, 1-based number shared by every instance, so other code
 * can set it before this screen comes back; both onCreate and onNewIntent apply it. Taps on a
 * label and swipes of the pager both end in switchTab, which stores the tab, moves the pager to
 * index tab - 1 and recolors the labels.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The earning side's home: income, exchange, invite and member tabs in a ViewPager with a tab bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/** The tab (1-based) shown when this screen is (re)started. */
	public static int currentTab = 1;

	public ViewPager viewPager;

	public List<Fragment> fragments = new ArrayList<Fragment>();

	private TextView[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The order here fixes pages 0 to 3 and must match the order of the tabs array, since
		// switchTab uses one index for both.
		fragments.add(new IncomeFragement());
		fragments.add(new ExchangedFragment());
		fragments.add(new InviteFragement());
		fragments.add(new MemberFragment());
		tabs = new TextView[] { (TextView) findViewById(R.id.tab_income), (TextView) findViewById(R.id.tab_exchange),
				(TextView) findViewById(R.id.tab_invite), (TextView) findViewById(R.id.tab_member) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager_main);
		// The limit equals the fragment count, so all four pages are kept once created.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(this);
		switchTab(currentTab);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		switchTab(currentTab);
	}

	/** Shows tab 1 to 4. */
	public void switchTab(int tab) {
		currentTab = tab;
		// Tabs are 1-based and pages 0-based: tab 3 shows page 2.
		viewPager.setCurrentItem(tab - 1);
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(i == tab - 1 ? R.color.invitebd : R.color.gray));
		}
	}

	@Override
	public void onClick(View v) {
		// Finds the tapped view by identity; slot i of the array is tab i + 1.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				switchTab(i + 1);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// setCurrentItem in switchTab also raises this callback; the check skips a page that is
		// already current, so the two calls do not repeat each other.
		if (position != currentTab - 1) {
			switchTab(position + 1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
