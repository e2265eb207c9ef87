/*
 * Shows a top action bar with a back control, a title taken from the host activity's launching
 * intent, and a "more" control that opens and closes a drop-down menu. The host is captured in
 * onAttach and the layout is inflated in onCreateView. onActivityCreated then reads the title,
 * binds the views, creates the menu and wires the click listeners, in that order. Host activities
 * put the "title" extra into their own intent in onCreate, before this runs, so the text they set
 * is what appears.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;

import unnamed.BackClickListener;
import unnamed.DeviceInfo;
import unnamed.MoreClickListener;
import unnamed.PopUpMenuWindow;

public class MallTopActionBarFragment extends Fragment {
	private View rootView;
	public TextView titleView;
	private String title = "";
	private Activity activity;
	private WindowManager windowManager;
	private LinearLayout backLayout, moreLayout;
	private PopUpMenuWindow popupWindow;

	/**
	 * Static accessor that gives code outside the fragment the host activity captured in onAttach;
	 * it is null before attachment.
	 */
	public static Activity getHostActivity(MallTopActionBarFragment fragment) {
		return fragment.activity;
	}


	private void initPopup(){
		popupWindow = new PopUpMenuWindow(activity, null);
	}
	
	/**
	 * Needs initPopup to have run first, which happens in onActivityCreated. The menu is anchored
	 * under the "more" layout with a vertical offset of one dp converted to pixels.
	 */
	private void togglePopup(){
		boolean isShow = popupWindow.isShowing();
		if(isShow){
			popupWindow.dismiss();
		}else{
			popupWindow.showAsDropDown(moreLayout, 0, DeviceInfo.getInstance().dpToPx(1.0f));
		}
	}
	public static void togglePopupFor(MallTopActionBarFragment fragment){
		fragment.togglePopup();
	}

	private void readTitle() {
		// A missing extra becomes "", so setText never receives null.
		title = activity.getIntent().getStringExtra("title");
		if (title == null) {
			title = "";
		}
	}

	private void bindViews() {
		backLayout = (LinearLayout) rootView.findViewById(R.id.llBack);
		moreLayout = (LinearLayout) rootView.findViewById(R.id.llMore);
		titleView = (TextView) rootView.findViewById(R.id.tvTitle);
		titleView.setText(title);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new BackClickListener(this));
		moreLayout.setOnClickListener(new MoreClickListener(this));
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
     	// Order matters: bindViews sets the text that readTitle loaded, and bindListeners runs
     	// after initPopup so a click can toggle a menu that already exists.
     	readTitle();
     	bindViews();
     	initPopup();
     	bindListeners();
    }
	
	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		activity = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mall_top1, container,
				false);
	
		windowManager = activity.getWindowManager();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
