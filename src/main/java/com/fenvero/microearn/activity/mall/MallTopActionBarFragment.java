/*
 * A top action bar fragment with a title, a back button and a more button that toggles a popup
 * menu. onAttach keeps the host activity, and onCreateView inflates the layout and takes the
 * activity's window manager. onActivityCreated then reads the title, finds the views and attaches
 * the click listeners, in that order.
 */
package com.fenvero.microearn.activity.mall;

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

import unnamed.ActionBarClickListener;
import unnamed.AppUtils;
import unnamed.BackClickListener2;
import unnamed.PopUpMenuWindow;

public class MallTopActionBarFragment extends Fragment{
	
	private Activity activity;
	// 根布局
	private View root;
	// 标题
	public TextView tvTitle;
	// 返回按钮
	private LinearLayout llBack;
	// 弹出菜单按钮
	private LinearLayout llMore;
	
	private String title = "";

	private PopUpMenuWindow mPopupWindow;
	private WindowManager windowManager;
	
	/**
	 * These static methods let the listener classes built with this fragment reach its host
	 * activity and its popup toggle.
	 */
	public static Activity getHostActivity(MallTopActionBarFragment fragment){
		return fragment.activity;
	}

	/**
	 * Dismisses the popup if it is showing, otherwise drops it below llMore, 1 dp lower after
	 * conversion to pixels, so one tap opens it and the next closes it.
	 */
	private void toogleMorePopuWin() {
		if(mPopupWindow.isShowing()){
			mPopupWindow.dismiss();
		}else{
			mPopupWindow.showAsDropDown(llMore, 0, AppUtils.dpToPx(1));
		}
	}

	public static void toogleMorePopuWin(MallTopActionBarFragment fragment) {
		fragment.toogleMorePopuWin();
	}

	private void readTitle() {
		// The title comes from the host activity's "title" extra; a missing extra becomes an empty
		// string.
		title = activity.getIntent().getStringExtra("title");
		title = title == null ? "" : title;
	}

	private void initViews() {
		llBack = (LinearLayout) root.findViewById(R.id.llBack);
		llMore = (LinearLayout) root.findViewById(R.id.llMore);
		tvTitle = (TextView) root.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
	}

	private void initData() {
	}

	private void bindListeners() {
		llBack.setOnClickListener(new BackClickListener2(this));
		llMore.setOnClickListener(new ActionBarClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readTitle();
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Kept here because onCreateView and readTitle both use it, and onAttach runs before
		// either of them.
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		root =  inflater.inflate(R.layout.fragment_mall_top, container, false);
		windowManager = activity.getWindowManager();
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
