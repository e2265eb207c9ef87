/*
 * Offers three entry points: flight and hotel pages opened in WebActivity, and the mall screen.
 * Each web URL is read from the "AppGlobalParams" preferences. It falls back to the default in
 * MicroEarnApplication when the stored value is absent, is not a string, is empty, or does not
 * start with "http".
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallMainActivity;

import unnamed.StringUtils;

public class MicroTravelFragment extends BaseFragment implements
		View.OnClickListener {

	private SharedPreferences prefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_microtravel, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindClickListeners();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The preferences are opened on attach, so they exist before any click can arrive.
		prefs = activity.getSharedPreferences("AppGlobalParams",
				Context.MODE_PRIVATE);
	}

	/**
	 * The buttons are found through the host activity rather than the inflated view, which is why
	 * this runs from onActivityCreated, after the activity's views exist.
	 */
	private void bindClickListeners() {
		getActivity().findViewById(R.id.ImageButton01).setOnClickListener(this);
		getActivity().findViewById(R.id.imageButton1).setOnClickListener(this);
		getActivity().findViewById(R.id.ImageButton03).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		String flightUrl;
		String hotelUrl;
		switch (v.getId()) {
		case R.id.ImageButton01:
			try {
				flightUrl = prefs.getString("param_url_flight",
						MicroEarnApplication.flightUrl);
				flightUrl = flightUrl.trim();
			} catch (ClassCastException ex) {
				ex.printStackTrace();
				flightUrl = null;
			}
			if (StringUtils.isEmpty(flightUrl) || !flightUrl.startsWith("http"))
				flightUrl = MicroEarnApplication.flightUrl;
			intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", flightUrl);
			startActivity(intent);
			break;
		case R.id.imageButton1:
			try {
				hotelUrl = prefs.getString("param_url_hotel",
						MicroEarnApplication.hotelUrl);
				hotelUrl = hotelUrl.trim();
			} catch (ClassCastException ex) {
				ex.printStackTrace();
				hotelUrl = null;
			}
			if (StringUtils.isEmpty(hotelUrl) || !hotelUrl.startsWith("http"))
				hotelUrl = MicroEarnApplication.hotelUrl;
			intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", hotelUrl);
			startActivity(intent);
			break;
		case R.id.ImageButton03:
			intent = new Intent(getActivity(), MallMainActivity.class);
			startActivity(intent);
			break;
		}
	}

}
