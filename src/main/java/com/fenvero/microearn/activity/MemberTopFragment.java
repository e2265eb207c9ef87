/*
 * Shows a title bar with a back button for its host activity. The title comes from the host
 * intent's "title" extra, which is read in onActivityCreated, so a host must add that extra before
 * then. A missing extra shows an empty title. The back button gets a MemberTopCloseListener built
 * from this fragment, which reaches the host through getHostActivity.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvero.microearn.R;

import unnamed.MemberTopCloseListener;

public class MemberTopFragment extends BaseFragment {

	/**
	 * Set in onAttach and used later by onCreateView and loadTitle, so it is only non-null after
	 * attachment.
	 */
	private Activity hostActivity;
	private View rootView;
	private ImageButton backButton;
	private TextView titleView;
	private WindowManager windowManager;

	private String title = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_member_top, container,
				false);

		windowManager = hostActivity.getWindowManager();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loadTitle();
		bindViews();
		bindListeners();
	}

	private void loadTitle() {
		title = hostActivity.getIntent().getStringExtra("title");
		if (title == null) {
			title = "";
		}
	}

	private void bindViews() {
		backButton = (ImageButton) rootView.findViewById(R.id.ibBack);
		titleView = (TextView) rootView.findViewById(R.id.tvTitle);
		titleView.setText(title);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new MemberTopCloseListener(
				this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static Activity getHostActivity(MemberTopFragment memberTopFragment) {
		return memberTopFragment.hostActivity;
	}

}
