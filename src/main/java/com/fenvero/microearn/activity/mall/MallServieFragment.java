/*
 * Fragment showing a grid of four service entries. onCreateView inflates the layout and keeps the
 * grid. onActivityCreated then fills parallel arrays in which index i of the icons, labels and
 * colors describes cell i, and sets a ServiceGridAdapter that receives this fragment. Static
 * accessors expose the icons, labels and text color.
 */
package com.fenvero.microearn.activity.mall;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fenvero.microearn.R;

import unnamed.ServiceGridAdapter;

public class MallServieFragment extends Fragment {
	private Integer[] iconIds;
	private String[] labels;
	private Integer[] colors;
	private GridView gridView;
	public static Integer[] getIconIds(MallServieFragment fragment) {
		return fragment.iconIds;
	}
	public static String[] getLabels(MallServieFragment fragment) {
		return fragment.labels;
	}
	public static int getTextColor(MallServieFragment fragment) {
		return fragment.textColor;
	}
	private int textColor;
	/**
	 * Needs both getActivity and the grid, so it runs from onActivityCreated, which comes after
	 * onCreateView.
	 */
	private void initItems(){
		Resources res = getActivity().getResources();
		textColor=res.getColor(R.color.gray);
		iconIds = new Integer[]{R.drawable.mall_1,R.drawable.financial_1,R.drawable.flight_1,R.drawable.hotel_1};
		labels = new String[]{"商城","金融","机票","酒店"};
		// One color per entry, in the same order as iconIds and labels.
		colors = new Integer[]{Color.rgb(248,89,49),Color.rgb(255,155,87),Color.rgb(83,196,255),Color.rgb(150,150,240)};
		ServiceGridAdapter adapter = new ServiceGridAdapter(this);
		gridView.setAdapter(adapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initItems();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fuwu_index_fragment, null);
		gridView = (GridView) view.findViewById(R.id.fuwu_gv);
		return view;
	}
}
